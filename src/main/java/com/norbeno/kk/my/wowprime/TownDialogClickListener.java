/*
 * Handles the three-item menu that TownFragment shows for a store. Index 0 marks the store as
 * favorite. Index 1 opens it in a MapFragment over the activity content, with a back-stack entry.
 * Any other index starts driving directions in the maps app from the last known position. It reads
 * the selectedId and coordinates that showItemMenu stored on the fragment.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

/**
 * which is the label index set in TownFragment.showItemMenu.
 */
class TownDialogClickListener
    implements DialogInterface.OnClickListener
{
    final TownFragment fragment;

    TownDialogClickListener(TownFragment paramTownFragment)
    {
        this.fragment = paramTownFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which==0)
            this.fragment.database.updateFavorite(this.fragment.selectedId, "Y");
        else if (which==1)
        {
            MapFragment localFragment = new MapFragment();
            Bundle localBundle = new Bundle();
            // Only _id is passed here, with no city or town entries.
            localBundle.putString("_id", this.fragment.selectedId);
            localFragment.setArguments(localBundle);
            this.fragment.getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, localFragment).addToBackStack(null).commit();
        }
        else
        {
            // route from the current position to the selected store
            Location localLocation = this.fragment.findLastLocation(this.fragment.getActivity());
            // With no cached position the tap does nothing and no message is shown.
            if (localLocation == null)
                return;
            double latitude = localLocation.getLatitude();
            double longitude = localLocation.getLongitude();
            // saddr is the current position and daddr is the "latitude,longitude" string from
            // showItemMenu, for example saddr=10.5,20.25&daddr=10.6,20.3.
            Uri uri = Uri.parse("http://maps.google.com/maps?f=d&saddr=" + String.valueOf(latitude) + "," + String.valueOf(longitude) + "&daddr=" + this.fragment.coordinates + "&hl=tw");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is sent to that maps activity directly, not left for the system to
            // choose.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            this.fragment.startActivity(intent);
        }
    }
}
