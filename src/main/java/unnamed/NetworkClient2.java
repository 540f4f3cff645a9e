package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class NetworkClient2 {
   public void acceptQuest() {
   }

   public void addFriend(int arg0) {
   }

   public void cancelRequest() {
   }

   public void challenge(byte arg0, byte arg1, int arg2) {
   }

   public void collectFish(int arg0) {
   }

   public void deletePen(int arg0) {
   }

   public void enterPond(int arg0) {
   }

   public void exit(int arg0) {
   }

   public void finishQuest() {
   }

   private static NetworkClient2 instance;

   public static NetworkClient2 getInstance() {
      if (instance == null) {
         instance = new NetworkClient2();
      }

      return instance;
   }

   public void invitePlayer(byte arg0, byte arg1) {
   }

   public void inviteToTable(byte arg0, byte arg1, int arg2) {
   }

   public void joinRoom(byte arg0) {
   }

   public void leaveRoom(byte arg0, byte arg1) {
   }

   public void login(String arg0, String arg1) {
   }

   public void onLoggedIn() {
   }

   public void openScene(int arg0) {
   }

   public void purchase(int arg0) {
   }

   public void refresh(byte arg0) {
   }

   public void register(String arg0, String arg1, String arg2) {
   }

   public void removeFriend(int arg0) {
   }

   public void renewFish(short arg0, short arg1) {
   }

   public void requestClean(int arg0) {
   }

   public void requestCure(int arg0) {
   }

   public void requestDailyTasks() {
   }

   public void requestFishing(int arg0) {
   }

   public void requestFriendList() {
   }

   public void requestHome(int arg0) {
   }

   public void requestInvites() {
   }

   public void requestList(int arg0) {
   }

   public void requestLoan(int arg0) {
   }

   public void requestPond(int arg0) {
   }

   public void requestQuests() {
   }

   public void requestRanking(int arg0) {
   }

   public void requestRefresh() {
   }

   public void sellFish(int arg0) {
   }

   public void sendChat(byte arg0, byte arg1, String arg2) {
   }

   public void sendFishAction(int arg0, byte arg1) {
   }

   public void sendFishSale(int arg0, int arg1, int arg2) {
   }

   public void sendFriendRequest(int arg0) {
   }

   public void sendItem(int arg0, int arg1, String arg2) {
   }

   public void sendMessage(String arg0, byte arg1) {
   }

   public void sendPair(int arg0, int arg1, int arg2, int arg3) {
   }

   public void sendPicks(int arg0, int arg1, int[] arg2) {
   }

   public void sendTimeout(int arg0, int arg1) {
   }

   public void sendUsername(String arg0) {
   }

   public void setFishState(short arg0, short arg1) {
   }

   public void setReady(byte arg0, byte arg1, boolean arg2) {
   }

   public void setServerId(int arg0) {
   }

   public void showLobby() {
   }

   public void startRound(byte arg0, byte arg1) {
   }

   public void treatFish(int arg0) {
   }

   public void treatWithMedicine(int arg0) {
   }

   public void updateLevel(int arg0, int arg1) {
   }

   public void upgradePen(int arg0, int arg1) {
   }

   public void sendCard(String arg0, String arg1, String arg2) {
   }
}
