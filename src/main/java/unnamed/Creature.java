package unnamed;

/**
 * Something that lives in the pond or stands in it: fish slots, animals, decorations.
 */
public abstract class Creature extends Item {
   public boolean active;

   public int age;

   public int colWidth;

   public int hunger;

   public byte initialState;

   public int kind;

   public short maxSize;

   public int maxValue;

   public byte mood;

   public boolean moving;

   public int rowHeight;

   public short size;

   public short sleepTime;

   public byte state;

   public int timer;

   public int level;

   public int maxLevel;

   public int capacity;

   public int health;

   /**
    * The default for every creature is never hungry. Subclasses such as Fish override it with
    * their own rule.
    */
   public boolean isHungry() { return false;
   }
}
