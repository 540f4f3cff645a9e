/*
 * Builds and draws the info box for a fertilizer card: buildLines lists the Gold and Dina prices
 * plus the time discount percent and sizes boxWidth and boxHeight from those rows, and draw shows
 * its tile.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FertilizerInfo extends Card {

	public byte discountPercent;

	public final void draw(Graphics g, int x, int y, boolean isSelected) {
		// Negative kinds draw nothing; kind 1 draws tile 0.
		if (this.kind >= 0)
			Assets.instance.drawTile(g, this.kind - 1, x, y, 0);
	}

	public final void buildLines() {
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}

		this.lines = new Vector<String>();
		String line = "";
		if (this.prices[0] > 0) {
			line = new StringBuffer("Gold ").append(this.prices[0]).toString();
		}

		this.lines.addElement(line);
		if (this.prices[1] > 0) {
			line = new StringBuffer(" Dina ").append(this.prices[1]).toString();
		}

		this.lines.addElement(line);
		this.lines.addElement(new StringBuffer("Giảm ").append(this.discountPercent).append("% ").append("Thời gian")
				.toString());
		int width = -999;
		int n = this.lines.size();
		int height = 0;
		for (int index = 0; index < n; index++) {
			line = (String) this.lines.elementAt(index);
			int newWidth = 0;
			// Only the two price rows leave room for the icon, so their width adds iconWidth.
			if (index == 0 || index == 1) {
				newWidth = this.iconWidth + TextDraw.font.stringWidth(line);
			} else {
				newWidth = TextDraw.font.stringWidth(line);
			}
			if (newWidth > width)
				width = newWidth;
			height += 18;
		}

		if (this.iconHeight > 30) {
			height += this.iconHeight - 18;
		}
		// No extra padding is added here, so three rows give a height of 54.
		this.boxHeight = height;
		this.boxWidth = width + 20;
	}
}
