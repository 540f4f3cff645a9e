package unnamed;

/**
 * An owned grocery in the storage.
 */
public class InventoryItem extends Creature {

}
