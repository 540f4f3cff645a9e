package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * The fish tips show the catalog's experience (for the special fish, their bonus percent) on the 240x320 phone: at the
 * first start, with the catalog the server sends, and after the phone is closed and started again, with the catalog
 * from the record store. The first start runs in a child JVM (main) that keeps its record store in files under the
 * same home as this one.
 */
public class FishTipTest extends GameHarness {
   /** The first start: a new player buys a "Siêu Cá Rồng Mây" and reads the tips; exits 0 when they are right. */
   public static void main(String[] args) {
      // Any failure, an assertion or otherwise, becomes exit code 1. The test reads that as a
      // failed first start, and the stack trace goes to the log file.
      try {
         FishWorldMidlet.serverHost = "127.0.0.1";
         FishWorldMidlet.serverPort = Integer.parseInt(args[0]);
         // The record store must live in files, so that the second start in the test's JVM finds
         // the catalog this start stored.
         rms = "file";
         startGame(240, 320);
         LoginTest.newAccount("cachep");
         NetworkClient.getInstance().buyItem((byte)0, (short)35, (short)1, (byte)1);
         // The purchase has arrived once storage holds two fish and no dialog is open.
         waitFor("the special fish in storage", () -> GameDataStore.getInstance().itemsType0.size() == 2 && !GameCanvas.isDialogOpen());
         readTips();
         System.exit(0);
      } catch (Throwable e) {
         e.printStackTrace();
         System.exit(1);
      }
   }

   /** The shop's tips of "Cá Bống Mây" and "Siêu Cá Rồng Mây", then the storage's tip of the bought one. */
   static void readTips() throws Exception {
      ShopScreen shop = ShopTest.shop = ShopScreen.getInstance();
      InventoryScreen storage = ShopTest.storage = InventoryScreen.getInstance();
      ShopTest.choose(FIRE, "Cửa hàng");
      assertEquals("Cá Bống Mây", ShopTest.shopItem());
      assertEquals("Kinh nghiệm 8", ((Card)shop.lists[0].elementAt(shop.selectedItem)).lines.lastElement());
      // This loop is bounded at 40 presses, so a fish missing from the shop fails the assertion
      // below instead of looping forever.
      for (int i = 0; i < 40 && !ShopTest.shopItem().equals("Siêu Cá Rồng Mây"); ++i) {
         press(UP);
      }
      assertEquals(Arrays.asList("Tăng 10% Kinh nghiệm Khi bán", "Tăng 10% Gold Khi bán", "Giảm 10% Thời gian Trưởng thành"),
            ((Card)shop.lists[0].elementAt(shop.selectedItem)).lines.subList(2, 5));
      press(LEFT_SOFT);
      ShopTest.storageTab(0);
      press(DOWN);
      Fish fish = (Fish)storage.categories[0].elementAt(storage.selectedItem);
      assertEquals("Siêu Cá Rồng Mây", fish.name);
      // the storage builds the chosen fish's tip as it paints it
      pixel(0, 0);
      // The field info is private to Fish, so it is read by reflection.
      java.lang.reflect.Field info = Fish.class.getDeclaredField("info");
      info.setAccessible(true);
      assertEquals("Tăng 10% KN Khi bán", ((FishInfo)info.get(fish)).lines.elementAt(0));
   }

   @Test
   public void tipsShowTheCatalogsExperienceBeforeAndAfterARestart() throws Exception {
      // A fresh home under target, so neither start sees a record store left from an earlier run.
      File home = java.nio.file.Files.createTempDirectory(new File("target").toPath(), "fishtip-home").toFile();
      // This is set before startGame, so this JVM's file record store is kept in the same home the
      // child is given.
      System.setProperty("user.home", home.getPath());
      startServer();
      Process first = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home, "-Djava.awt.headless=true",
            "-cp", System.getProperty("java.class.path"), FishTipTest.class.getName(), String.valueOf(FishWorldMidlet.serverPort))
            .redirectErrorStream(true).redirectOutput(new File("target/fishtip-first-start.log")).start();
      // On a timeout this fails before exitValue is read, because exitValue throws while the
      // process still runs.
      assertTrue("the first start ends", first.waitFor(150, TimeUnit.SECONDS));
      assertEquals("the first start's tips (target/fishtip-first-start.log)", 0, first.exitValue());
      rms = "file";
      startGame(240, 320);
      // Nothing is registered here: the child registered the account on the same server, so this
      // only logs in to it.
      LoginTest.account("cachep", "secret");
      press(RIGHT_SOFT);
      waitFor("the own pond", () -> GameCanvas.currentScreen == PondScreen.getInstance() && !GameCanvas.isDialogOpen());
      readTips();
   }
}
