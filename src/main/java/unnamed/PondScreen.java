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
   private long timestamp;
   private boolean specialFish;
   private boolean bubblesOn;
   private FloatingIcons bubbles;
   /** Owner of the pond shown (the pond's id); the player's own when it is FishWorldMidlet.player.id. */
   public static int mapId;
   public BoardPanel[] pondSlots = new BoardPanel[0];
   public Vector animals = new Vector();
   public TimedCard[] pens = new TimedCard[0];
   /** Gold lying in the pond, not yet collected. */
   public int coins;
   public int selectedIndex = -1;
   public static int scrollX;
   public static int scrollY;
   private long lastSecond;
   private MoveState[] floaters;
   /** What finishing the quest shown costs (ApplyPairAction), or null while it is not taken. */
   private Object questState;

   private PondScreen() {
      new java.util.Timer().schedule(new PondTickTask(this), 1000, 1000);
   }

   public static PondScreen getInstance() {
      if (instance == null) {
         instance = new PondScreen();
      }

      return instance;
   }

   /** The pond the server sent (-7): slots with their fish, animals, decorations, coins and the owner's exp. */
   public void enter(int ownerId, BoardPanel[] slots, Vector animals, TimedCard[] decorations, short coins, long exp) {
      clearAll();
      mapId = ownerId;
      this.pondSlots = slots;
      this.animals = animals;
      this.pens = decorations;
      this.coins = coins;
      this.specialFish = false;
      for (int i = 0; i < slots.length; ++i) {
         if (slots[i].fish != null && slots[i].fish.index >= Fish2.count - 3) {
            this.specialFish = true;
         }
      }
      for (int i = 0; i < decorations.length; ++i) {
         if (decorations[i] != null) {
            decorations[i].gridIndex = i;
            decorations[i].updatePosition();
            decorations[i].updateCenter();
         }
      }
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
      this.partner = mapId == FishWorldMidlet.player.id ? null : this.visitedUser;
      new StateResetAction(this).execute();
      onEnter();
   }

   public void clearAll() {
      for (int i = 0; i < this.pondSlots.length; ++i) {
         this.pondSlots[i].dispose();
      }
      for (int i = 0; i < this.pens.length; ++i) {
         if (this.pens[i] != null) {
            this.pens[i].release();
         }
      }
      this.pondSlots = new BoardPanel[0];
      this.pens = new TimedCard[0];
      this.animals = new Vector();
      this.selectedIndex = -1;
   }

   /** The fish slots that hold a fish, for the cursor. */
   private int nextFish(int from, int step) {
      for (int n = 0; n < this.pondSlots.length; ++n) {
         from = (from + step + this.pondSlots.length) % this.pondSlots.length;
         if (this.pondSlots[from].fish != null) {
            return from;
         }
      }
      return -1;
   }

   public final Fish2 selectedFish() {
      return this.selectedIndex >= 0 && this.selectedIndex < this.pondSlots.length ? this.pondSlots[this.selectedIndex].fish : null;
   }

   public void handleInput() {
      boolean[] keys = GameCanvas.keyPressed;
      int depth = GameCanvas.waterDepth - GameCanvas.screenHeight;
      if (keys[2]) {
         keys[2] = false;
         scrollY = Math.min(scrollY + GameCanvas.scrollStep, Math.max(0, depth));
      } else if (keys[8]) {
         keys[8] = false;
         scrollY = Math.max(scrollY - GameCanvas.scrollStep, 0);
      } else if (keys[4] || keys[6]) {
         int step = keys[4] ? -1 : 1;
         keys[4] = keys[6] = false;
         Fish2 old = selectedFish();
         if (old != null) {
            old.showInfo = false;
         }
         this.selectedIndex = nextFish(this.selectedIndex < 0 ? (step > 0 ? -1 : 0) : this.selectedIndex, step);
      }
      super.handleInput();
   }

   public void update() {
      for (int i = 0; i < this.pondSlots.length; ++i) {
         this.pondSlots[i].update();
      }
      for (int i = 0; i < this.animals.size(); ++i) {
         ((Wanderer)this.animals.elementAt(i)).update();
      }
      long now = System.currentTimeMillis();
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
      }
      if (FishWorldMidlet.player != null) {
         FishWorldMidlet.player.applyPending();
      }
   }

   public void paint(Graphics g) {
      g.setColor(0x2C8FD6);
      g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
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
         Fish2 fish = this.pondSlots[i].fish;
         if (fish != null) {
            fish.drawFish(g);
            if (i == this.selectedIndex) {
               g.setColor(0xFFFF00);
               g.drawRect(fish.position.posX - 2, fish.position.posY - 2, fish.spriteWidth + 4, fish.spriteHeight + 4);
            }
         }
      }
      if (this.bubblesOn && this.bubbles != null) {
         this.bubbles.drawAll(g);
      }
      g.translate(0, -scrollY);
      Plot owner = this.visitedUser != null && mapId != FishWorldMidlet.player.id ? this.visitedUser : FishWorldMidlet.player;
      owner.drawCard(g, 2, 2);
      super.paint(g);
   }

   /** Rising bubbles behind the login screen. */
   public void spawnFloaters() {
      this.floaters = new MoveState[6];
      for (int i = 0; i < this.floaters.length; ++i) {
         this.floaters[i] = new MoveState(Math.abs(RandomUtil.randomInt(GameCanvas.mapWidth)), Math.abs(RandomUtil.randomInt(GameCanvas.screenHeight)), 1 + Math.abs(RandomUtil.randomInt(2)));
      }
   }

   public void updateFloaters() {
      for (int i = 0; this.floaters != null && i < this.floaters.length; ++i) {
         MoveState f = this.floaters[i];
         f.posY -= f.delay;
         if (f.posY < 0) {
            f.posY = GameCanvas.screenHeight - GameCanvas.footerHeight;
         }
      }
   }

   public void paintFloaters(Graphics g) {
      for (int i = 0; this.floaters != null && i < this.floaters.length; ++i) {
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
      return new Label("Chọn", new FoodMenuAction(pond));
   }

   /** The icon bar of the own pond. */
   public static Label getMenuPickPen(PondScreen pond) {
      return new Label("Công cụ", new PondMenuAction(pond));
   }

   /** The smaller icon bar of a visited pond. */
   public static Label getMenuPickFish(PondScreen pond) {
      return new Label("Công cụ", new MainMenuScreen(pond));
   }

   public static void addFriend(Plot arg0) {
   }

   public static void callShowFemaleFishMenu(PondScreen arg0) {
   }

   public static void callShowMaleFishMenu(PondScreen arg0) {
   }

   public void changeBackground(short arg0, int arg1, int arg2) {
   }

   public Vector effects;

   public static Fish[] fishes;

   public static void enableBubbles(PondScreen arg0, boolean arg1) {
      arg0.bubblesOn = arg1;
   }

   public static FloatingIcons getBubbles(PondScreen arg0) {
      return arg0.bubbles;
   }

   public static short getCountdown(PondScreen arg0) {
      return arg0.countdown;
   }

   public static Object getCurrentView(PondScreen arg0) { return null;
   }

   public static int getFeedCount(PondScreen arg0) { return 0;
   }

   public static Label getFriendMenu(PondScreen arg0) { return null;
   }

   public static int getIndex(PondScreen arg0) { return 0;
   }

   public static int getMaxFeed(PondScreen arg0) { return 0;
   }

   public static Label getMenuClose(PondScreen arg0) {
      return new Label("Đóng", new StateResetAction(arg0));
   }

   public static Label getMenuMove(PondScreen arg0) {
      return new Label("Xong", new StateResetAction(arg0));
   }

   public static Label getMenuRoot(PondScreen arg0) {
      return new Label("Menu", new FishOptionsMenu(arg0));
   }

   public static Label getMenuSelect(PondScreen arg0) {
      return new Label("Nâng cấp", new SwitchToCollectSceneAction(arg0));
   }

   /** What finishing the quest shown costs (ApplyPairAction), or null while it is not taken. */
   public static Object getQuestState(PondScreen pond) {
      return pond.questState;
   }

   public static int getSlotCount(PondScreen arg0) { return 0;
   }

   public static long getTimestamp(PondScreen arg0) {
      return arg0.timestamp;
   }

   public static boolean hasBubbles(PondScreen arg0) {
      return arg0.bubblesOn;
   }

   public static boolean hasSpecialFish(PondScreen arg0) {
      return arg0.specialFish;
   }

   public static boolean isFeeding(PondScreen arg0) { return false;
   }

   public void loadImagesOfType(byte arg0) {
   }

   public static int menuMode;

   public void onAreaAction(byte arg0, byte arg1, int arg2, int arg3) {
   }

   public void onBreedResult(short arg0, short arg1, int arg2, int arg3, byte arg4) {
   }

   public static void onFishAction(short arg0, short arg1, short arg2, byte arg3, int arg4) {
   }

   public void onFishUpdate(short arg0, int arg1, short arg2, short arg3, byte arg4) {
   }

   public static void onFriendRequest(String arg0, byte arg1, int arg2, int arg3) {
   }

   public static void onGiftSent(short arg0) {
   }

   public void onListAction() {
   }

   public void onPenAssigned(short arg0, short arg1, short arg2) {
   }

   public void onPocketChange(byte arg0, byte arg1, int arg2) {
   }

   public void onPotUpdate(short arg0, short arg1, short arg2, short arg3) {
   }

   public void onShopItemSelected() {
   }

   public void openBuyMenu() {
   }

   public void openCrossbreedMenu() {
   }

   public void openFeedMenu() {
   }

   /** "Đổi Dina sang Gold": one Dina at a time, for Gold at the server's rate (-54). */
   public static void openGallery() {
      GameCanvas.showConfirm("Bạn có muốn đổi 1 Dina sang Gold không?", new BuyDinaCheckAction(getInstance(), 1));
   }

   /** "Đổi mật khẩu": the old and the new password in a form; "Gửi" asks the server to change it. */
   public static void openMarket() {
      String[] labels = {"Mật khẩu cũ:", "Mật khẩu mới:"};
      TextInputField[] fields = newFields(labels.length);
      fields[0].setInputMode(2);
      fields[1].setInputMode(2);
      showForm("Đổi mật khẩu", labels, fields, new ChangePasswordAction(fields));
   }

   public void openPickMenu() {
   }

   public void openPlaceMenu() {
   }

   public void openSellMenu() {
   }

   /** "Cá Nhân": the player's full name, contact, address and gender in a form; "Gửi" saves them (-53). */
   public static void openShop() {
      Plot player = FishWorldMidlet.player;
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
      ChoiceMenu.getInstance().setup(fields, labels, new Label("Gửi", send), new Label("Đóng", new CloseFormAction()), title);
      ChoiceMenu.getInstance().setContent(GameCanvas.currentScreen);
   }

   public void openTreasure(short arg0) {
   }

   public void openTreatMenu() {
   }

   public Object partner;

   public int pendingIndex;

   public static String pendingTitle;

   public static int phase;

   public void placeItem(short arg0, short arg1, int arg2) {
   }

   public int rankingType;

   public static boolean refreshFlag;

   public static String registerMessage;

   public static boolean registerPending;

   public void reload() {
   }

   public void requestFriend(Vector arg0) {
   }

   public static void resetFeedCount(PondScreen arg0, int arg1) {
   }

   public Object selection;

   public static void setBubbles(PondScreen arg0, FloatingIcons arg1) {
      arg0.bubbles = arg1;
   }

   public static void setCountdown(PondScreen arg0, short arg1) {
      arg0.countdown = arg1;
   }

   public static void setFeeding(PondScreen arg0, boolean arg1) {
   }

   public static void setIndex(PondScreen arg0, int arg1) {
   }

   public static void setSlotCount(PondScreen arg0, int arg1) {
   }

   public static void setTimestamp(PondScreen arg0, long arg1) {
      arg0.timestamp = arg1;
   }

   public static void setUseListA(PondScreen arg0, boolean arg1) {
   }

   public int shopTab;

   public static void showFriendInfo(Plot arg0, boolean arg1) {
   }

   public void showFriendList(Vector arg0) {
   }

   /** "Nhật ký" (-39): the pond's recent events, newest first, one a line. */
   public static void showFriendNames(Vector lines) {
      StringBuffer text = new StringBuffer();
      for (int i = 0; i < lines.size(); ++i) {
         text.append(i == 0 ? "" : "\n").append(((Item)lines.elementAt(i)).name);
      }
      GameCanvas.closeDialog();
      TextPanel.instance.showText("Nhật ký", text.toString());
   }

   public void showFriends(Vector arg0) {
   }

   public void showNest(short arg0, short arg1, short arg2, short arg3, short arg4, short arg5, Vector arg6) {
   }

   public static void showNotification(int arg0, String arg1, String arg2) {
   }

   public void showPlayers(Vector arg0) {
   }

   /**
    * "Nhiệm vụ" (-40): the quest with its missions and reward (Gold, Dina, exp, items). "Nhận nhiệm vụ" takes it;
    * once taken, "Hoàn thành" finishes it for price Dina. Index -1: no quest is left.
    */
   public void showPocket(byte index, int id, int gold, int dina, int exp, int price, Vector items, boolean accepted, Vector missions, int mode) {
      if (index == -1) {
         if (GameCanvas.currentScreen == RewardScreen.getInstance()) {
            RewardScreen.getInstance().close();
         }
         GameCanvas.showMessage("Bạn đã hoàn thành mọi nhiệm vụ");
         return;
      }
      this.questState = accepted ? new ApplyPairAction(this, 0, price) : null;
      QuestPanel.getInstance().selection = accepted ? new RewardLevelUpAction(this, (short)gold, (short)dina, (short)exp) : null;
      QuestPanel.getInstance().state = getQuestState(this);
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

   public void showRanking(Vector arg0) {
   }

   /** "Nhiệm vụ mỗi ngày" (-8): today's tasks with their progress, and the reward for doing them all. */
   public static void showRoom(short day, Vector missions, short gold, short dina, short exp, Vector items) {
      showPanel("Nhiệm vụ mỗi ngày", missions, items, gold, dina, exp, null);
   }

   public void showTreasure(short arg0) {
   }

   public static int state;

   public int targetScrollX;

   public static int touchDelta;

   public static int unreadMessages;

   public void updateAmounts(int arg0, int arg1) {
   }

   public void updateExp(int arg0) {
   }

   public void updatePocket(int arg0, int arg1, int arg2) {
   }

   public void updateProfit(byte arg0, int arg1) {
   }

   public static String url;

   public Plot visitedUser;

   public Object returnView;
}
