package android.support.v4.b;

/**
 * Callback that receives a D value together with the a it came from.
 */
public abstract interface b<D>
{
  public abstract void a(android.support.v4.content.Loader<D> source, D data);
}
