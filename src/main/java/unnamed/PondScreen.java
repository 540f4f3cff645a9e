package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class PondScreen {
   /** Pond clock: the countdown runs once a second; each time it ends, the pond is an hour dirtier. */
   private short countdown = 3600;
   private long timestamp;
   private boolean specialFish;
   private boolean bubblesOn;
   private FloatingIcons bubbles;

   private PondScreen() {
      new java.util.Timer().schedule(new PondTickTask(this), 1000, 1000);
   }

   public static void addFriend(Plot arg0) {
   }

   public static void callShowFemaleFishMenu(PondScreen arg0) {
   }

   public static void callShowMaleFishMenu(PondScreen arg0) {
   }

   public void changeBackground(short arg0, int arg1, int arg2) {
   }

   public void clearAll() {
   }

   public Vector effects;

   public static void enableBubbles(PondScreen arg0, boolean arg1) {
      arg0.bubblesOn = arg1;
   }

   public void enter(int arg0, BoardPanel[] arg1, Vector arg2, TimedCard[] arg3, short arg4, long arg5) {
   }

   public static Fish[] fishes;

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

   private static PondScreen instance;

   public static PondScreen getInstance() {
      if (instance == null) {
         instance = new PondScreen();
      }

      return instance;
   }

   public static int getMaxFeed(PondScreen arg0) { return 0;
   }

   public static Object getMenuClose(PondScreen arg0) { return null;
   }

   public static Object getMenuDefault(PondScreen arg0) { return null;
   }

   public static Object getMenuFunction(PondScreen arg0) { return null;
   }

   public static Object getMenuFunctionAlt(PondScreen arg0) { return null;
   }

   public static Object getMenuMove(PondScreen arg0) { return null;
   }

   public static Object getMenuPickFish(PondScreen arg0) { return null;
   }

   public static Object getMenuPickPen(PondScreen arg0) { return null;
   }

   public static Object getMenuRoot(PondScreen arg0) { return null;
   }

   public static Object getMenuSelect(PondScreen arg0) { return null;
   }

   public static Object getQuestState(PondScreen arg0) { return null;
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

   public static int mapId;

   public Object menuDefault;

   public Object menuFunction;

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

   public static void openGallery() {
   }

   public static void openMarket() {
   }

   public void openPickMenu() {
   }

   public void openPlaceMenu() {
   }

   public void openSellMenu() {
   }

   public static void openShop() {
   }

   public void openTreasure(short arg0) {
   }

   public void openTreatMenu() {
   }

   public void paintFloaters(Graphics arg0) {
   }

   public Object partner;

   public int pendingIndex;

   public static String pendingTitle;

   public static int phase;

   public Object pickMenu;

   public void placeItem(short arg0, short arg1, int arg2) {
   }

   public BoardPanel[] plots;

   public BoardPanel[] pondSlots;

   public int rankingType;

   public static boolean refreshFlag;

   public static String registerMessage;

   public static boolean registerPending;

   public static String registerUrl;

   public void reload() {
   }

   public void requestFriend(Vector arg0) {
   }

   public static void resetFeedCount(PondScreen arg0, int arg1) {
   }

   public void resetScreen() {
   }

   public static int scrollX;

   public static int scrollY;

   public int selectedIndex;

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

   public static void showFriendNames(Vector arg0) {
   }

   public void showFriends(Vector arg0) {
   }

   public void showNest(short arg0, short arg1, short arg2, short arg3, short arg4, short arg5, Vector arg6) {
   }

   public static void showNotification(int arg0, String arg1, String arg2) {
   }

   public void showPlayers(Vector arg0) {
   }

   public void showPocket(byte arg0, int arg1, int arg2, int arg3, int arg4, int arg5, Vector arg6, boolean arg7, Vector arg8, int arg9) {
   }

   public void showRanking(Vector arg0) {
   }

   public static void showRoom(short arg0, Vector arg1, short arg2, short arg3, short arg4, Vector arg5) {
   }

   public void showTreasure(short arg0) {
   }

   public void spawnFloaters() {
   }

   public static int state;

   public int targetScrollX;

   public static int touchDelta;

   public static int unreadMessages;

   public void updateAmounts(int arg0, int arg1) {
   }

   public void updateExp(int arg0) {
   }

   public void updateFloaters() {
   }

   public void updatePocket(int arg0, int arg1, int arg2) {
   }

   public void updateProfit(byte arg0, int arg1) {
   }

   public static String url;

   public static int viewMode;

   public TimedCard[] pens;

   public Plot visitedUser;

   public Object returnView;
}
