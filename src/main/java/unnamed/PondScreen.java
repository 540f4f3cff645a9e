package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * The pond: the player's own or a visited one. Its fish swim in slots, animals wander, decorations
 * stand on the bottom; the player card sits at the top. The view scrolls up and down the water,
 * left and right pick a fish, and the soft keys open the pond's menus.
 */
public class PondScreen extends BaseScreen {
   private static PondScreen instance;
   /** Pond clock: the countdown runs once a second; each time it ends, the pond is an hour dirtier. */
   private short countdown = 3600;
   /**
    * Set back to 0, together with the countdown, when a cleaning ends.
    */
   private long timestamp;
   /**
    * True when some fish's index is among the last three below Fish.count.
    */
   private boolean specialFish;
   private boolean bubblesOn;
   private FloatingIcons bubbles;
   /** Owner of the pond shown (the pond's id); the player's own when it is FishWorldMidlet.player.id. */
   public static int mapId;
   /**
    * Empty until enter. It never holds null slots, since dispose and fish checks run on every
    * entry.
    */
   public PondSlot[] pondSlots = new PondSlot[0];
   public Vector animals = new Vector();
   /**
    * Indexed by decoration slot. Entries may be null.
    */
   public TimedCard[] pens = new TimedCard[0];
   /**
    * -1 means nothing is chosen. This indexes pondSlots for fish and pens while decorations are
    * edited.
    */
   public int selectedIndex = -1;
   public static int scrollX;
   /**
    * paint shifts the world down by this much. handleInput keeps it between 0 and waterDepth -
    * screenHeight, or 0 when the water is shorter.
    */
   public static int scrollY;
   /**
    * Starts at 0, so the first update already runs the once-a-second work.
    */
   private long lastSecond;
   private MoveState[] floaters;
   /** What finishing the quest shown costs (PayQuestPriceAction), or null while it is not taken. */
   private Object questPrice;
   /** Frames the bubbles of a cleaning have played; the dirt goes when they are done. */
   private int cleanFrames;
   /** Loop index the food actions share (getIndex/setIndex). */
   private int index;
   /** Count mode of feeding: the digits typed give feedCount, the pellets one drop brings (slotCount). */
   private boolean feeding;
   /**
    * Starts at 1 pellet. setFeeding(true) zeroes it so the digits typed build the whole number.
    */
   private int feedCount = 1;
   private int slotCount;
   /** Whether the fish list shown for release is the male one (else the female one). */
   private boolean maleList;
   /** Food pellets sinking in the pond, one place per fish slot. */
   public static FoodPellet[] pellets = new FoodPellet[0];
   /** Floating texts over the pond. */
   public Vector effects = new Vector();

   private PondScreen() {
      // Fires first after one second, then every second. It starts only once, since only
      // getInstance can call this constructor.
      new java.util.Timer().schedule(new PondTickTask(this), 1000, 1000);
   }

   public static PondScreen getInstance() {
      if (instance == null) {
         instance = new PondScreen();
      }

      return instance;
   }

   /** The pond the server sent (-7): slots with their fish, animals, decorations, coins and the owner's exp. */
   public void enter(int ownerId, PondSlot[] slots, Vector animals, TimedCard[] decorations, int coins, long exp) {
      // The old slots and decorations are released before the new arrays replace them.
      clearAll();
      mapId = ownerId;
      this.pondSlots = slots;
      this.animals = animals;
      this.pens = decorations;
      Fish.pondCoins = coins;
      // One pellet place per slot. Pellets left from the previous pond are dropped.
      pellets = new FoodPellet[slots.length];
      // Set only while still 0, so a count the player chose carries over to later ponds.
      if (this.slotCount == 0) {
         this.slotCount = pellets.length;
      }
      this.specialFish = false;
      for (int i = 0; i < slots.length; ++i) {
         // Example: with Fish.count 20, indexes 17 to 19 mark the pond special.
         if (slots[i].fish != null && slots[i].fish.index >= Fish.count - 3) {
            this.specialFish = true;
         }
      }
      for (int i = 0; i < decorations.length; ++i) {
         if (decorations[i] != null) {
            // Each decoration starts in the grid cell equal to its slot index.
            decorations[i].gridIndex = i;
            decorations[i].updatePosition();
            decorations[i].updateCenter();
         }
      }
      // Exp is applied only in the player's own pond. visitedUser is cleared there, so paint draws
      // the player's own card.
      if (ownerId == FishWorldMidlet.player.id) {
         FishWorldMidlet.player.exp = (int)exp;
         this.visitedUser = null;
      }
      this.selectedIndex = -1;
      scrollY = 0;
   }

   /** Shows the pond with its default soft keys. */
   public void resetScreen() {
      GameCanvas.closeDialog();
      GameCanvas.popupMenu.closable = true;
      this.feeding = false;
      // partner is null in the own pond and the visited owner elsewhere, and it is set before the
      // reset action runs.
      this.partner = mapId == FishWorldMidlet.player.id ? null : this.visitedUser;
      new StateResetAction(this).execute();
      onEnter();
   }

   public void clearAll() {
      for (int i = 0; i < this.pondSlots.length; ++i) {
         // Every pondSlots entry must be non-null here. pens may hold null.
         this.pondSlots[i].dispose();
      }
      for (int i = 0; i < this.pens.length; ++i) {
         if (this.pens[i] != null) {
            this.pens[i].release();
         }
      }
      this.pondSlots = new PondSlot[0];
      this.pens = new TimedCard[0];
      this.animals = new Vector();
      this.selectedIndex = -1;
   }

   /** The fish slots that hold a fish, for the cursor. */
   private int nextFish(int from, int step) {
      // At most one full round; -1 when no slot holds a fish. With no slots the loop never runs,
      // so the modulo never divides by zero.
      for (int n = 0; n < this.pondSlots.length; ++n) {
         // Adding the length keeps the index non-negative for step -1. Example: 5 slots, from 0,
         // step -1 gives (0-1+5)%5 = 4.
         from = (from + step + this.pondSlots.length) % this.pondSlots.length;
         if (this.pondSlots[from].fish != null) {
            return from;
         }
      }
      return -1;
   }

   /** Puts the cursor on the first fish unless it is on one; with no fish at all on slot 0. */
   private void selectFish() {
      if (selectedFish() == null) {
         // nextFish(-1, 1) starts at slot 0. Its -1 for a fishless pond becomes 0 here.
         this.selectedIndex = Math.max(0, nextFish(-1, 1));
      }
   }

   /** A hungry fish swims to the nearest pellet and eats it when it reaches it. */
   private void chase(Fish fish) {
      int centerX = fish.position.posX + fish.spriteWidth / 2;
      int centerY = fish.position.posY + fish.spriteHeight / 2;
      int nearest = -1;
      int distance = Integer.MAX_VALUE;
      for (int i = 0; i < pellets.length; ++i) {
         // Manhattan distance from the fish's centre. On a tie the lower index is kept, since the
         // test is strict.
         if (pellets[i] != null && Math.abs(pellets[i].posX - centerX) + Math.abs(pellets[i].posY - centerY) < distance) {
            nearest = i;
            distance = Math.abs(pellets[i].posX - centerX) + Math.abs(pellets[i].posY - centerY);
         }
      }
      if (nearest < 0) {
         return;
      }
      fish.target = (short)nearest;
      int dx = pellets[nearest].posX - centerX;
      int dy = pellets[nearest].posY - centerY;
      // Eaten once the pellet lies within half the sprite size of the centre on both axes.
      if (Math.abs(dx) <= fish.spriteWidth / 2 && Math.abs(dy) <= fish.spriteHeight / 2) {
         pellets[nearest] = null;
         fish.eatPellet();
         return;
      }
      // Speed is clamped to 3 sideways and 2 vertically. A smaller gap gives a smaller speed, for
      // example 2 for a gap of 2.
      fish.position.speedX = Math.max(-3, Math.min(3, dx));
      fish.position.speedY = Math.max(-2, Math.min(2, dy));
   }

   /** The fish of one storage list (0 male, 8 female) as an icon bar; choosing one releases it. */
   private void showFishMenu(boolean male) {
      this.maleList = male;
      Vector list = male ? GameDataStore.getInstance().itemsType0 : GameDataStore.getInstance().itemsType8;
      Vector items = new Vector();
      for (int i = 0; i < list.size(); ++i) {
         Fish fish = (Fish)list.elementAt(i);
         // The gender doubles as the storage group, 0 or 8, for the lookup.
         FishInfo info = GameDataStore.getInstance().findFishInfo(fish.itemId, (short)(male ? 0 : 8));
         String text = fish.name + "(" + fish.quantity + ")";
         if (male) {
            // Males and females get different menu item types, each with its own release action.
            items.addElement(new FishIconItem(this, text, new ReleaseMaleFishAction(this, fish), info));
         } else {
            items.addElement(new FishIconMenuItem(this, text, new ReleaseFemaleFishAction(this, fish), info));
         }
      }
      GameCanvas.popupMenu.showAt(items, GameCanvas.screenWidth, GameCanvas.screenHeight - 65, Assets.instance.menuSheet.frameWidth + 8);
   }

   public final Fish selectedFish() {
      // Null when nothing is chosen, when the index is out of range, or when the slot is empty.
      return this.selectedIndex >= 0 && this.selectedIndex < this.pondSlots.length ? this.pondSlots[this.selectedIndex].fish : null;
   }

   public void handleInput() {
      boolean[] keys = GameCanvas.keyPressed;
      // How far the water reaches below one screen. This is negative when it is shorter, and the
      // clamp below turns that into 0.
      int depth = GameCanvas.waterDepth - GameCanvas.screenHeight;
      // Editing decorations: phase 2 takes only 4 and 6. Phase 3 also takes 2 and 8, a row at a
      // time.
      if (phase >= 2 && (keys[4] || keys[6] || phase == 3 && (keys[2] || keys[8]))) {
         editDecor(keys[4] ? -1 : keys[6] ? 1 : keys[2] ? TimedCard.columns : -TimedCard.columns);
         // Handled keys are cleared so super.handleInput does not act on them again.
         keys[2] = keys[4] = keys[6] = keys[8] = false;
      } else if (keys[2]) {
         keys[2] = false;
         scrollY = Math.min(scrollY + GameCanvas.scrollStep, Math.max(0, depth));
      } else if (keys[8]) {
         keys[8] = false;
         scrollY = Math.max(scrollY - GameCanvas.scrollStep, 0);
      } else if (keys[4] || keys[6]) {
         int step = keys[4] ? -1 : 1;
         keys[4] = keys[6] = false;
         Fish old = selectedFish();
         if (old != null) {
            old.showInfo = false;
         }
         // With nothing chosen, stepping right starts from -1 to reach slot 0. Stepping left
         // starts from 0 to wrap to the last slot.
         this.selectedIndex = nextFish(this.selectedIndex < 0 ? (step > 0 ? -1 : 0) : this.selectedIndex, step);
      }
      super.handleInput();
   }

   /**
    * Decoration edit mode: in phase 2 left/right choose the next decoration; in phase 3 the arrows move the
    * chosen one over the grid (step 1 a column, TimedCard.columns a row; rows count upward from the bottom).
    */
   private void editDecor(int step) {
      // Nothing happens unless a decoration is chosen.
      if (this.selectedIndex < 0 || this.selectedIndex >= this.pens.length || this.pens[this.selectedIndex] == null) {
         return;
      }
      if (phase == 2) {
         int i = this.selectedIndex;
         // This always ends, because the current entry is non-null. At worst the loop comes back
         // to it.
         do {
            i = (i + step + this.pens.length) % this.pens.length;
         } while (this.pens[i] == null);
         this.selectedIndex = i;
         return;
      }
      TimedCard pen = this.pens[this.selectedIndex];
      int cell = pen.gridIndex + step;
      // Cells outside the grid are refused, so a row step past the top or bottom leaves the
      // decoration in place. A column step at a row's end moves into the next row.
      if (cell >= 0 && cell < TimedCard.columns * TimedCard.rows) {
         pen.gridIndex = cell;
         pen.updatePosition();
         pen.updateCenter();
      }
   }

   /** In count mode of feeding the digits give the number of pellets. */
   public void onDigitKey(int key) {
      if (this.feeding && key >= '0' && key <= '9') {
         // key is a character code. Each digit is appended and only the last three are kept.
         // Example: 123, then 4, gives 1234 % 1000 = 234.
         this.feedCount = (this.feedCount * 10 + key - '0') % 1000;
      }
   }

   public void update() {
      for (int i = 0; i < this.pondSlots.length; ++i) {
         this.pondSlots[i].update();
      }
      for (int i = 0; i < pellets.length; ++i) {
         if (pellets[i] != null) {
            pellets[i].sink();
         }
      }
      // Chasing runs after the pellets sank, so fish aim at this frame's positions.
      for (int i = 0; i < this.pondSlots.length; ++i) {
         Fish fish = this.pondSlots[i].fish;
         if (fish != null && fish.hasTarget && fish.ready && fish.isHungry()) {
            chase(fish);
         }
      }
      // Walks backwards so a removal does not skip the next element.
      for (int i = this.effects.size() - 1; i >= 0; --i) {
         FloatingText text = (FloatingText)this.effects.elementAt(i);
         text.update();
         if (!text.active) {
            this.effects.removeElementAt(i);
         }
      }
      for (int i = 0; i < this.animals.size(); ++i) {
         ((Wanderer)this.animals.elementAt(i)).update();
      }
      long now = System.currentTimeMillis();
      // Timed by the wall clock. A second missed between frames is not made up.
      if (now - this.lastSecond >= 1000) {
         this.lastSecond = now;
         for (int i = 0; i < this.pondSlots.length; ++i) {
            this.pondSlots[i].tick();
         }
         for (int i = 0; i < this.pens.length; ++i) {
            if (this.pens[i] != null) {
               this.pens[i].advanceFrame();
            }
         }
      }
      if (this.bubblesOn && this.bubbles != null) {
         this.bubbles.advance();
         // a cleaning: the bubbles play a while, then the dirt is gone and the pond clock starts again
         if (this.bubbles.active && ++this.cleanFrames > 60) {
            // Only frames with active bubbles count, so a cleaning lasts 61 of those.
            this.cleanFrames = 0;
            this.bubbles = null;
            this.bubblesOn = false;
            this.timestamp = 0;
            this.countdown = 3600;
         }
      }
      // applyPending drains the queued Gold and Dina one step per frame.
      if (FishWorldMidlet.player != null) {
         FishWorldMidlet.player.applyPending();
      }
   }

   public void paint(Graphics g) {
      g.setColor(0x2C8FD6);
      g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // The world is drawn shifted by scrollY. Everything drawn after the shift is undone stays
      // fixed on screen.
      g.translate(0, scrollY);
      for (int i = 0; i < this.pens.length; ++i) {
         if (this.pens[i] != null) {
            this.pens[i].drawSprite(g);
         }
      }
      for (int i = 0; i < this.animals.size(); ++i) {
         ((Wanderer)this.animals.elementAt(i)).drawBody(g);
      }
      for (int i = 0; i < this.pondSlots.length; ++i) {
         Fish fish = this.pondSlots[i].fish;
         if (fish != null) {
            fish.drawFish(g);
            if (i == this.selectedIndex) {
               g.setColor(0xFFFF00);
               g.drawRect(fish.position.posX - 2, fish.position.posY - 2, fish.spriteWidth + 4, fish.spriteHeight + 4);
            }
            // In phase 1 the chosen fish always shows its tip.
            if (fish.showIcon || phase == 1 && i == this.selectedIndex) {
               fish.drawInfoTip(g);
            }
         }
      }
      for (int i = 0; i < pellets.length; ++i) {
         if (pellets[i] != null) {
            pellets[i].draw(g);
         }
      }
      if (this.bubblesOn && this.bubbles != null) {
         this.bubbles.drawAll(g);
      }
      // The chosen decoration's tip (name, days left): frame 0 while choosing, 1 while moving.
      if (phase >= 2 && this.selectedIndex >= 0 && this.selectedIndex < this.pens.length && this.pens[this.selectedIndex] != null) {
         this.pens[this.selectedIndex].drawInfo(g, phase - 2);
      }
      g.translate(0, -scrollY);
      for (int i = 0; i < this.effects.size(); ++i) {
         ((FloatingText)this.effects.elementAt(i)).draw(g);
      }
      if (this.feeding) {
         TextDraw.drawText(g, "Số lượng: " + this.feedCount, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - GameCanvas.footerHeight - 20, 0xFFFFFF, 0, Graphics.TOP | Graphics.HCENTER);
      }
      // The visited owner's card shows only in another player's pond, and the player's own card
      // shows otherwise.
      Player owner = this.visitedUser != null && mapId != FishWorldMidlet.player.id ? this.visitedUser : FishWorldMidlet.player;
      owner.drawCard(g, 2, 2);
      // Drawn last, over everything above.
      super.paint(g);
   }

   /** Rising bubbles behind the login screen. */
   public void spawnFloaters() {
      this.floaters = new MoveState[6];
      for (int i = 0; i < this.floaters.length; ++i) {
         // abs keeps positions and speeds non-negative. The speed is at least 1.
         this.floaters[i] = new MoveState(Math.abs(RandomUtil.randomInt(GameCanvas.mapWidth)), Math.abs(RandomUtil.randomInt(GameCanvas.screenHeight)), 1 + Math.abs(RandomUtil.randomInt(2)));
      }
   }

   public void updateFloaters() {
      for (int i = 0; this.floaters != null && i < this.floaters.length; ++i) {
         MoveState f = this.floaters[i];
         f.posY -= f.speed;
         // A bubble that rises past the top starts again at the footer's top edge.
         if (f.posY < 0) {
            f.posY = GameCanvas.screenHeight - GameCanvas.footerHeight;
         }
      }
   }

   public void paintFloaters(Graphics g) {
      for (int i = 0; this.floaters != null && i < this.floaters.length; ++i) {
         // Bubble i uses frame i of the sheet.
         Assets.instance.bubbleSprite.draw(i, this.floaters[i].posX, this.floaters[i].posY, 0, g);
      }
   }

   public static Label getMenuDefault(PondScreen pond) {
      return new Label("Menu", new MainMenuAction(pond));
   }

   public static Label getMenuFunction(PondScreen pond) {
      return new Label("Chọn", new DecorMenuAction(pond));
   }

   public static Label getMenuFunctionAlt(PondScreen pond) {
      return new Label("Chọn", new VisitPondMenuAction(pond));
   }

   /** The icon bar of the own pond. */
   public static Label getMenuPickPen(PondScreen pond) {
      return new Label("Công cụ", new PondMenuAction(pond));
   }

   /** The smaller icon bar of a visited pond. */
   public static Label getMenuPickFish(PondScreen pond) {
      return new Label("Công cụ", new VisitedPondMenuAction(pond));
   }

   /** A friendship was made (-32): the new friend joins the cached friend list. */
   public static void addFriend(Player friend) {
      // Without a cached list nothing is stored, but the message shows either way.
      if (GameDataStore.getInstance().friendList != null) {
         GameDataStore.getInstance().friendList.addElement(friend);
      }
      GameCanvas.showMessage(friend.name + " đã trở thành bạn của bạn");
   }

   public static void callShowFemaleFishMenu(PondScreen pond) {
      pond.showFishMenu(false);
   }

   public static void callShowMaleFishMenu(PondScreen pond) {
      pond.showFishMenu(true);
   }

   public void changeBackground(short arg0, int arg1, int arg2) {
   }

   public static void enableBubbles(PondScreen pond, boolean value) {
      pond.bubblesOn = value;
   }

   public static FloatingIcons getBubbles(PondScreen pond) {
      return pond.bubbles;
   }

   public static short getCountdown(PondScreen pond) {
      return pond.countdown;
   }

   public static Object getCurrentView(PondScreen pond) { return null;
   }

   public static int getFeedCount(PondScreen pond) {
      return pond.feedCount;
   }

   /** The icon bar's "Thả cá": release fish from storage into the pond. */
   public static Label getReleaseFishItem(PondScreen pond) {
      return new IconItemOne(pond, "Thả cá", new GenderMenuAction(pond));
   }

   public static int getIndex(PondScreen pond) {
      return pond.index;
   }

   public static int getMaxFeed(PondScreen pond) {
      // One pellet place per slot, so this equals the pond's slot count.
      return pellets.length;
   }

   public static Label getMenuClose(PondScreen pond) {
      return new Label("Đóng", new StateResetAction(pond));
   }

   public static Label getMenuMove(PondScreen pond) {
      return new Label("Xong", new StateResetAction(pond));
   }

   public static Label getMenuRoot(PondScreen pond) {
      return new Label("Menu", new DecorOptionsMenu(pond));
   }

   /** Decoration edit mode's centre key: move, upgrade, or leave. */
   public static Label getMenuSelect(PondScreen pond) {
      return new Label("Chọn", new DecorEditMenu(pond));
   }

   /** What finishing the quest shown costs (PayQuestPriceAction), or null while it is not taken. */
   public static Object getQuestPrice(PondScreen pond) {
      return pond.questPrice;
   }

   public static int getSlotCount(PondScreen pond) {
      return pond.slotCount;
   }

   public static long getTimestamp(PondScreen pond) {
      return pond.timestamp;
   }

   public static boolean hasBubbles(PondScreen pond) {
      return pond.bubblesOn;
   }

   public static boolean hasSpecialFish(PondScreen pond) {
      return pond.specialFish;
   }

   public static boolean isFeeding(PondScreen pond) {
      return pond.feeding;
   }

   public void onAreaAction(byte action, byte areaId, int capacity, int exp) {
   }

   /** The breeding answer (-59): on success the child goes to the storage; on failure the reason follows (-50). */
   public void onBreedResult(short slotA, short slotB, int childGroup, int childSpecies, byte result) {
      // 0 is failure, and any other value is success.
      if (result == 0) {
         GameCanvas.showMessage("Lai cá không thành công");
         return;
      }
      // childGroup is both the storage group and the gender: 0 male, otherwise female.
      GameDataStore.getInstance().addItem(childGroup, childSpecies, 1);
      BreedScreen.getInstance().close();
      GameCanvas.showMessage("Lai cá thành công: " + GameDataStore.getInstance().findFishInfo(childSpecies, (short)childGroup).name
            + (childGroup == 0 ? " đực" : " cái") + " đã vào kho");
   }

   /** -14: a fish ate a pellet (action 1) or did not (0); the feeder's exp gain rises above it. */
   public static void onFishAction(short slot, short species, short foodId, byte action, int exp) {
      PondScreen pond = getInstance();
      // The slot is checked against the pond shown, and a slot out of range is ignored.
      if (action == 1 && slot >= 0 && slot < pond.pondSlots.length && pond.pondSlots[slot].fish != null) {
         FloatingText text = new FloatingText();
         // scrollY is added because effects are drawn after the shift is undone, in screen
         // coordinates.
         text.show("+" + exp, pond.pondSlots[slot].fish.centerX, pond.pondSlots[slot].fish.position.posY + scrollY, 0xFFFF00, 0);
         pond.effects.addElement(text);
      }
   }

   /** -15: a fish's new state (bits 1 sick, 2 hungry); species -1 means its slot is empty now. */
   public void onFishUpdate(short slot, int exp, short species, short sleepTime, byte state) {
      if (slot < 0 || slot >= this.pondSlots.length) {
         return;
      }
      Fish fish = this.pondSlots[slot].fish;
      if (species == -1) {
         this.pondSlots[slot].dispose();
      } else if (fish != null) {
         fish.experience = exp;
         fish.sleepTime = sleepTime;
         // Bit 1 set gives health 1.
         fish.health = state & 1;
         // Bit 2 set is stored as hunger 0, clear as 1. Example: state 3 gives health 1 and hunger
         // 0.
         fish.hunger = (state & 2) != 0 ? 0 : 1;
         fish.updateState();
      }
   }

   /** Another player asks to be friends (-16); accepting asks back. */
   public static void onFriendRequest(String userName, byte status, int userId, int platformId) {
      GameCanvas.showConfirm(userName + " muốn kết bạn với bạn. Đồng ý?", new AcceptFriendAction(userId));
   }

   /** The gift reached the friend (-60): one fewer in the storage. */
   public static void onGiftSent(short itemId) {
      GiftScreen gift = GiftScreen.getInstance();
      // Taken from the group the gift screen has chosen.
      GameDataStore.getInstance().consumeItem(gift.group, itemId, 1);
      gift.backdrop.onEnter();
      GameCanvas.showMessage("Đã gửi tặng " + gift.itemName + " cho " + gift.friend.name);
   }

   /** Storage's left key in the own pond: release the chosen fish, place the decoration, or wear the avatar. */
   public void onListAction() {
      InventoryScreen storage = InventoryScreen.getInstance();
      Vector list = storage.categories[storage.selectedCategory];
      // Nothing happens past the end of the list, which includes an empty category.
      if (storage.selectedItem >= list.size()) {
         return;
      }
      Item item = (Item)list.elementAt(storage.selectedItem);
      // Category numbers follow openPickMenu's order: 0 and 1 fish, 2 decorations, 6 avatars.
      // Animals, food and groceries (3 to 5) do nothing here.
      switch (storage.selectedCategory) {
      case 0:
      case 1:
         // Storage is left before the request goes out.
         storage.goBack();
         NetworkClient.getInstance().releaseFish((short)item.itemId, item.category);
         break;
      case 2:
         storage.goBack();
         NetworkClient.getInstance().placeDecor((short)item.itemId);
         break;
      case 6:
         storage.goBack();
         new WearAvatarAction(this, item).execute();
         break;
      }
   }

   /**
    * -61: decoration slot penId now holds toyId (-1: none) at this upgrade level, with its whole time of use
    * left. A decoration new in an empty slot came from storage.
    */
   public void onPenAssigned(short penId, short toyId, short level) {
      // penId must index pens; there is no range check here.
      if (toyId == -1) {
         if (this.pens[penId] != null) {
            this.pens[penId].release();
         }
         this.pens[penId] = null;
         new StateResetAction(this).execute();
         return;
      }
      // Only a decoration new in an empty slot comes out of storage. An upgrade in place leaves
      // the count alone.
      if (this.pens[penId] == null) {
         TimedCard pen = new TimedCard(GameDataStore.getInstance().findToyInfo(toyId), penId);
         pen.gridIndex = penId;
         pen.updatePosition();
         pen.updateCenter();
         this.pens[penId] = pen;
         GameDataStore.getInstance().consumeItem(3, toyId, 1);
      }
      this.pens[penId].state = (byte)level;
      this.pens[penId].start();
      // The time of use starts over at full.
      this.pens[penId].setDaysPassed(0);
   }

   /** -12 (type 0): what is left of the food just fed or of the medicine just used. */
   public void onPocketChange(byte type, byte itemId, int left) {
      // An item equal to Fish.foodId is food (group 5). Any other is medicine (group 4).
      int category = itemId == Fish.foodId ? 5 : 4;
      Vector list = category == 5 ? GameDataStore.getInstance().itemsType5 : GameDataStore.getInstance().itemsType4;
      // A type other than 0 skips the loop, and an item not found changes nothing.
      for (int i = 0; type == 0 && i < list.size(); ++i) {
         Item item = (Item)list.elementAt(i);
         if (item.itemId == itemId) {
            // Consumes the difference, so storage ends at left. Example: 12 held and 9 left
            // consumes 3.
            GameDataStore.getInstance().consumeItem(category, itemId, item.quantity - left);
            return;
         }
      }
   }

   public void onPotUpdate(short potId, short plantIndex, short fertilizerId, short foodId) {
   }

   /** Buy groups of the shop's tabs: fish (male 0 or female 8), decorations, animals, food, groceries, avatars. */
   private static final byte[] SHOP_GROUPS = {0, 3, 2, 5, 4, 7};

   /** The shop's centre key: the first press shows the quantity and the totals of the chosen item, the next buys it. */
   public void onShopItemSelected() {
      ShopScreen shop = ShopScreen.getInstance();
      if (shop.selectedItem >= shop.lists[shop.selectedIndex].size()) {
         return;
      }
      // The first press only opens the detail view with quantity 1. The next one buys.
      if (!shop.detailMode) {
         shop.detailMode = true;
         shop.quantity = 1;
         return;
      }
      // The fish tab has no single group, so the gender chooses 0 or 8.
      if (shop.selectedIndex == 0) {
         Vector genders = new Vector();
         genders.addElement(new Label("Đực", new BuyItemAction((byte)0)));
         genders.addElement(new Label("Cái", new BuyItemAction((byte)8)));
         GameCanvas.showMenu("Chọn giới tính cá", genders);
         return;
      }
      // selectedIndex indexes SHOP_GROUPS, so the tab order in openBuyMenu must match it.
      new BuyItemAction(SHOP_GROUPS[shop.selectedIndex]).execute();
   }

   /** The shop ("Cửa hàng"), one tab per catalog, on the tab and item the caller chose. */
   public void openBuyMenu() {
      GameDataStore store = GameDataStore.getInstance();
      // The tab order must stay in step with SHOP_GROUPS.
      ShopScreen.getInstance().load(new Vector[] {store.getFishInfos(), store.getToyInfos(), store.getAnimalInfos(),
            store.getFertilizerInfos(), store.getGroceryInfos(), store.getAvatarInfos()}, new Label("Mua", new ShopBuyAction(this)));
      ShopScreen.getInstance().onEnter();
   }

   /** "Lai cá": the breeding screen with the pond's male and female fish. */
   public void openCrossbreedMenu() {
      Vector males = new Vector();
      Vector females = new Vector();
      for (int i = 0; i < this.pondSlots.length; ++i) {
         Fish fish = this.pondSlots[i].fish;
         // Gender 0 is male. Every other value goes to the females.
         if (fish != null) {
            (fish.gender == 0 ? males : females).addElement(fish);
         }
      }
      BreedScreen.getInstance().open(this, males, females);
   }

   /** "Cho ăn": the food bar; "Số lượng" sets how many pellets one drop brings. */
   public void openFeedMenu() {
      this.leftCommand = new Label("Số lượng", new EnterFeedCountAction(this));
      this.centerCommand = new Label("Cho ăn", new ChooseFoodAction(this));
      this.rightCommand = new Label("Đóng", new StateResetAction(this));
      // The food choice opens at once, as if the centre key were pressed.
      this.centerCommand.action.execute();
   }

   /** "Đổi Dina sang Gold": one Dina at a time, for Gold at the server's rate (-54). */
   public static void openDinaExchange() {
      GameCanvas.showConfirm("Bạn có muốn đổi 1 Dina sang Gold không?", new BuyDinaCheckAction(getInstance(), 1));
   }

   /** "Đổi mật khẩu": the old and the new password in a form; "Gửi" asks the server to change it. */
   public static void openChangePasswordForm() {
      String[] labels = {"Mật khẩu cũ:", "Mật khẩu mới:"};
      TextInputField[] fields = newFields(labels.length);
      fields[0].setInputMode(2);
      fields[1].setInputMode(2);
      showForm("Đổi mật khẩu", labels, fields, new ChangePasswordAction(fields));
   }

   /** Storage ("Kho"): male fish, female fish, decorations, animals, food, groceries, avatars. */
   public void openPickMenu() {
      GameDataStore store = GameDataStore.getInstance();
      // This order defines the category numbers used by onListAction and OpenStorageAction.
      InventoryScreen.getInstance().setCategories(new Vector[] {store.itemsType0, store.itemsType8, store.itemsType3,
            store.itemsType2, store.itemsType5, store.itemsType4, store.itemsType7}, new Label("", new SaveAction(this)));
      InventoryScreen.getInstance().onEnter();
   }

   /** "Xem thông tin": the fish under the cursor shows its tip while the fish hold still. */
   public void openPlaceMenu() {
      selectFish();
      // Phase 1 makes paint show the chosen fish's tip.
      phase = 1;
      this.leftCommand = null;
      this.centerCommand = null;
      this.rightCommand = new Label("Đóng", new StateResetAction(this));
   }

   /** "Bán": the cursor picks the fish to sell while the fish hold still. */
   public void openSellMenu() {
      selectFish();
      // Phase 4: the left key offers the chosen fish for sale.
      phase = 4;
      this.leftCommand = new Label("Bán", new SellFishConfirmAction(this));
      this.centerCommand = null;
      this.rightCommand = new Label("Đóng", new StateResetAction(this));
   }

   /** "Cá Nhân": the player's full name, contact, address and gender in a form; "Gửi" saves them (-53). */
   public static void openProfileForm() {
      Player player = FishWorldMidlet.player;
      String[] labels = {"Họ tên:", "Liên hệ:", "Địa chỉ:", "Giới tính (0 Nam, 1 Nữ):"};
      TextInputField[] fields = newFields(labels.length);
      fields[0].setText(player.fullName);
      fields[1].setText(player.contact);
      fields[2].setText(player.address);
      fields[3].setInputMode(1);
      fields[3].setText(String.valueOf(player.gender));
      showForm("Cá Nhân", labels, fields, new SaveProfileAction(fields));
   }

   private static TextInputField[] newFields(int count) {
      TextInputField[] fields = new TextInputField[count];
      for (int i = 0; i < count; ++i) {
         fields[i] = new TextInputField();
      }
      return fields;
   }

   private static void showForm(String title, String[] labels, TextInputField[] fields, Action send) {
      FormScreen.getInstance().setup(fields, labels, new Label("Gửi", send), new Label("Đóng", new CloseFormAction()), title);
      FormScreen.getInstance().setContent(GameCanvas.currentScreen);
   }

   public void openTreasure(short arg0) {
   }

   /** "Chữa bệnh": the fish under the cursor with one medicine, or every sick fish of the pond. */
   public void openTreatMenu() {
      // The cursor is set first, so "Chữa cá này" has a fish to act on.
      selectFish();
      Vector items = new Vector();
      items.addElement(new Label("Chữa cá này", new TreatMenuAction(this)));
      items.addElement(new Label("Chữa cả hồ", new TreatFishAction(this)));
      items.addElement(new Label("Chữa cả hồ (1 Dina)", new CureRequirementCheck(this, 1, 1)));
      GameCanvas.showMenu("Chữa bệnh", items);
   }

   public Object partner;

   public int pendingIndex;

   public static String pendingUrl;

   /**
    * Static and shared: 1 info, 2 choosing a decoration, 3 moving it, 4 selling. paint and
    * handleInput test it.
    */
   public static int phase;

   /** -23: a young, hungry fish of the species and gender (0, 8) leaves storage for the slot. */
   public void placeFish(short slot, short species, int gender) {
      FishInfo info = GameDataStore.getInstance().findFishInfo(species, (short)gender);
      Fish fish = new Fish(info.id, slot, (short)gender);
      fish.name = info.name;
      fish.growthStage = info.growth;
      fish.sleepTime = info.devTime;
      fish.updateState();
      // slot must index pondSlots; there is no range check here.
      this.pondSlots[slot].fish = fish;
      // OR-ed in, so a special fish already in the pond keeps the flag.
      this.specialFish |= fish.index >= Fish.count - 3;
      // The gender doubles as the storage group: 0 male, 8 female.
      GameDataStore.getInstance().consumeItem(gender, species, 1);
      // An open fish menu marked dirty is rebuilt for the same gender, so its counts follow the
      // release.
      if (GameCanvas.popupMenu.dirty && GameCanvas.popupMenu.open) {
         GameCanvas.popupMenu.dirty = false;
         showFishMenu(this.maleList);
      }
   }

   /** Ranking shown in the list (0 level, 1 Gold, 2 Dina); -1 for the friend and player lists. */
   public int rankingType = -1;

   public static boolean refreshFlag;

   public static String registerMessage;

   public static boolean registerPending;

   /** Asks the server for the pond shown again (its storage too when it is the own pond). */
   public void reload() {
      NetworkClient.getInstance().requestPond(mapId);
   }

   public static void resetFeedCount(PondScreen pond, int count) {
      pond.feedCount = count;
   }

   public Object selection;

   public static void setBubbles(PondScreen pond, FloatingIcons value) {
      pond.bubbles = value;
   }

   public static void setCountdown(PondScreen pond, short value) {
      pond.countdown = value;
   }

   public static void setFeeding(PondScreen pond, boolean on) {
      pond.feeding = on;
      if (on) {
         // Zeroed so that the digits typed build the whole count.
         pond.feedCount = 0;
      }
   }

   public static void setIndex(PondScreen pond, int index) {
      pond.index = index;
   }

   public static void setSlotCount(PondScreen pond, int count) {
      pond.slotCount = count;
   }

   public static void setTimestamp(PondScreen pond, long value) {
      pond.timestamp = value;
   }

   public static void setMaleList(PondScreen pond, boolean male) {
      pond.maleList = male;
   }

   /** A player's profile (-30). */
   public static void showFriendInfo(Player player, boolean online) {
      GameCanvas.closeDialog();
      TextPanel.instance.showText(player.name, "Cấp độ: " + player.level + "\nGold: " + player.currency[0] + "\nDina: " + player.currency[1]
            + "\nĐiểm: " + player.score + "\n" + (online ? "Đang trực tuyến" : "Không trực tuyến"));
   }

   /** "Nhật ký" (-39): the pond's recent events, newest first, one a line. */
   public static void showDiary(Vector lines) {
      StringBuffer text = new StringBuffer();
      for (int i = 0; i < lines.size(); ++i) {
         // A line break goes only between entries, so there is none at the end.
         text.append(i == 0 ? "" : "\n").append(((Item)lines.elementAt(i)).name);
      }
      GameCanvas.closeDialog();
      TextPanel.instance.showText("Nhật ký", text.toString());
   }

   /** The friend list (-35, or the cached one): "Chọn" visits, "Nhắn tin" writes, "Menu" holds the rest. */
   public void showFriends(Vector friends) {
      GameDataStore.getInstance().friendList = friends;
      // While gifting, the list is only cached and not shown.
      if (GameCanvas.currentScreen == GiftScreen.getInstance()) {
         return;
      }
      this.rankingType = -1;
      showList("Bạn bè", friends, new Label("Menu", new FriendMenuBuilder(this)), new Label("Nhắn tin", new MessageFriendAction(this)),
            new Label("Chọn", new OpenFriendAction(this)));
   }

   /** Shows the list over the current screen, or in place of the list already shown. */
   private static void showList(String title, Vector items, Label left, Label right, Label center) {
      GameCanvas.closeDialog();
      ItemListScreen list = ItemListScreen.getInstance();
      if (GameCanvas.currentScreen == list) {
         // A list already on screen is closed first, so it does not open over itself.
         list.close();
      }
      list.open(items);
      list.openWithAllCommands(title, left, right, center);
   }

   public void showNest(short arg0, short arg1, short arg2, short arg3, short arg4, short arg5, Vector arg6) {
   }

   /** A message from a player or the system (-34) goes to the inbox. */
   public static void showNotification(int senderId, String senderName, String text) {
      MessageStore.getInstance().addMessage(senderId, senderName, text);
      // OpenConversationAction sets this counter back to 0.
      ++unreadMessages;
   }

   /** The players a search found (-6). */
   public void showPlayers(Vector players) {
      this.rankingType = -1;
      showList("Người chơi", players, new Label("Kết bạn", new AddFriendAction(this)),
            new Label("Đóng", new ItemListCloseAction(ItemListScreen.getInstance())), new Label("Xem thông tin", new ViewInfoAction(this)));
   }

   /**
    * "Nhiệm vụ" (-40): the quest with its missions and reward (Gold, Dina, exp, items). "Nhận nhiệm vụ" takes it;
    * once taken, "Hoàn thành" finishes it for price Dina. Index -1: no quest is left.
    */
   public void showQuest(byte index, int id, int gold, int dina, int exp, int price, Vector items, boolean accepted, Vector missions, int mode) {
      if (index == -1) {
         if (GameCanvas.currentScreen == RewardScreen.getInstance()) {
            RewardScreen.getInstance().close();
         }
         GameCanvas.showMessage("Bạn đã hoàn thành mọi nhiệm vụ");
         return;
      }
      // Paying takes 0 Gold and price Dina. A quest not yet taken has nothing to pay.
      this.questPrice = accepted ? new PayQuestPriceAction(this, 0, price) : null;
      QuestPanel.getInstance().reward = accepted ? new RewardLevelUpAction(this, (short)gold, (short)dina, (short)exp) : null;
      // Read after questPrice is set above, so the panel gets this quest's price.
      QuestPanel.getInstance().price = getQuestPrice(this);
      Label command;
      if (accepted) {
         command = new Label("Hoàn thành", new DinaQuestPromptAction(this, price));
      } else {
         command = new Label("Nhận nhiệm vụ", new QuestRewardMenuAction(this, 0, 0));
      }
      showPanel("Nhiệm vụ " + id, missions, items, gold, dina, exp, command);
   }

   /** The quest panel over the pond: missions with their progress, then the reward. A new answer replaces the panel. */
   private static void showPanel(String title, Vector missions, Vector items, int gold, int dina, int exp, Label command) {
      RewardScreen panel = RewardScreen.getInstance();
      // A quest panel already shown is replaced. Any other dialog is closed instead.
      if (GameCanvas.currentScreen == panel) {
         panel.close();
      } else {
         GameCanvas.closeDialog();
      }
      Vector rewards = new Vector();
      for (int i = 0; i < items.size(); ++i) {
         rewards.addElement(new RewardItem((Item)items.elementAt(i)));
      }
      panel.show(title, missions, rewards, gold, dina, exp, command, null);
   }

   /** A ranking (-52, or a cached one) of the type in rankingType; each type is kept for its next choosing. */
   public void showRanking(Vector players) {
      // Any type other than 1 or 2 is stored as the longevity ranking.
      if (this.rankingType == 1) {
         GameDataStore.getInstance().fameRanking = players;
      } else if (this.rankingType == 2) {
         GameDataStore.getInstance().wealthRanking = players;
      } else {
         GameDataStore.getInstance().longevityRanking = players;
      }
      // rankingType must be 0 to 2 here, or indexing titles throws.
      String[] titles = {"Đại ngư thụ", "Đại ngư hiệu", "Đại ngư phú"};
      showList(titles[this.rankingType], players, new Label("Menu", new RankingMenuAction(this)), new Label("Kết bạn", new AddFriendAction(this)),
            new Label("Xem thông tin", new ViewInfoAction(this)));
   }

   /** "Nhiệm vụ mỗi ngày" (-8): today's tasks with their progress, and the reward for doing them all. */
   public static void showDailyTasks(short day, Vector missions, short gold, short dina, short exp, Vector items) {
      showPanel("Nhiệm vụ mỗi ngày", missions, items, gold, dina, exp, null);
   }

   public void showTreasure(short arg0) {
   }

   public int targetScrollX;

   public static int touchDelta;

   public static int unreadMessages;

   /** -41: the player's Gold and Dina. */
   public void updateAmounts(int gold, int dina) {
      FishWorldMidlet.player.setBalances(gold, dina);
   }

   /** -11: the player's experience, and the level it gives. */
   public void updateExp(int exp) {
      FishWorldMidlet.player.exp = exp;
      // The level is set before the progress, because updateProgress uses the new level.
      FishWorldMidlet.player.updateLevel();
      FishWorldMidlet.player.updateProgress();
      FishWorldMidlet.player.layoutCached = false;
   }

   public void updatePocket(int arg0, int arg1, int arg2) {
   }

   /** -37: the coins still lying in the pond after collecting. */
   public void updateProfit(byte type, int coins) {
      Fish.pondCoins = coins;
   }

   public static String url;

   public Player visitedUser;

   public Object returnView;
}
