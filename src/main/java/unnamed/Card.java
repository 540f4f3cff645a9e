/*
 * Carries the plain public fields that catalog entries, tips and player cards fill in. drawBox is
 * the only method with a body, painting the text lines inside a rounded white box, while reset and
 * setLocation do nothing in this class.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * A catalog or list entry with its tip: lines of text in a box, prices, and the player-card fields of Player.
 */
public class Card extends Item {
   public String addFriendStatus;

   public String address;

   public int amount;

   public int[] amounts = new int[2];

   public short baseSize;

   public int baseValue;

   public int bonus;

   public int boxHeight;

   public int boxWidth;

   public int cardValue;

   public String contact;

   public int contentHeight;

   public Object costCoins;

   public int[] currency = new int[2];

   public int currencyType;

   /** The lines in a white box of boxWidth x boxHeight at x, y, one 18-pixel row each. */
   public void drawBox(Graphics g, int x, int y) {
      // The size comes from boxWidth and boxHeight as the caller set them; nothing here measures
      // the lines, so the caller must size the box to fit them.
      g.setColor(0xFFFFFF);
      g.fillRoundRect(x, y, this.boxWidth, this.boxHeight, 8, 8);
      g.setColor(0);
      g.drawRoundRect(x, y, this.boxWidth, this.boxHeight, 8, 8);
      // A null lines leaves the box empty; three lines start at y + 2, y + 20 and y + 38.
      for (int i = 0; this.lines != null && i < this.lines.size(); ++i) {
         TextDraw.drawText(g, (String)this.lines.elementAt(i), x + 10, y + 2 + i * 18, 0, Graphics.TOP | Graphics.LEFT);
      }
   }

   public int duration;

   public int durationTier;

   public byte effect;

   public Object extra;

   public int extraCost;

   public Vector extraItems;

   public Object flags;

   public int frameCount;

   public String fullName;

   public int g;

   public int giftExp;

   public int iconHeight;

   public int iconWidth;

   public boolean isFriend;

   public int kind;

   public int level;

   public String label;

   public short levelCap;

   public Vector lines;

   public int mapId;

   public Object maxStock;

   public int plotId;

   public int priceCoins;

   public String profileNote;

   public String profileStatus;

   public String profileTitle;

   public Object rarity;

   public short requiredLevel;

   /**
    * Does nothing in Card; a subclass may override it.
    */
   public void reset() {
   }

   public int score;

   public short serverCode;

   /**
    * Ignores its arguments here; mapId, tileX and tileY are not changed by it.
    */
   public void setLocation(int mapId, int tileX, int tileY) {
   }

   public int stackLimit;

   public int tileX;

   public int tileY;

   public Object unlockLevel;

   public int userId;

   public int version;

   public int winAmount;

   public String winText;

   public boolean ready;

   public String resultText;

   public int stake;

   public String userName;

   public String secret;

   public String forumUrl;

}
