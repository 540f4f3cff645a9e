package unnamed;

/**
 * Something that can be loaded from a stream, saved and reset.
 */
public abstract interface Saveable
{
  public abstract void load(SaveStream stream);

  public abstract void save();

  public abstract void reset();
}
