/*
 * Lays out and draws an avatar shop card: buildLines turns the Gold and Dina prices into lines and
 * sizes the box, and draw shows the avatar from the shared item sheet.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AvatarInfo extends Card {
	public AvatarInfo() {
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
		int width = -999;
		int n = this.lines.size();
		int height = 0;

		for (int index = 0; index < n; index++) {
			line = (String) this.lines.elementAt(index);
			int newWidth = 0;
			if (index == 0 || index == 1) {
				newWidth = this.iconWidth + TextDraw.font.stringWidth(line);
			}
			else {
				newWidth = TextDraw.font.stringWidth(line);
			}

			if (newWidth > width) {
				width = newWidth;
			}

			height += 18;
		}

		// Each row adds 18; a taller icon extends the box, e.g. two rows with a 40-high icon give
		// 36 + 22 + 10 padding = 68.
		if (this.iconHeight > 30) {
			height += this.iconHeight - 18;
		}
		this.boxHeight = height + 10;
		this.boxWidth = width + 20;
	}

	public final void draw(Graphics g, int x, int y, boolean isSelected) {
		// The sheet index is kind minus one, so kind 1 draws the first item.
		Assets.instance.drawItem(g, this.kind - 1, x, y, 0);
	}
}
