/*
 * Draws a counter row: the icon of the current catalog item, the title beside it, an optional key,
 * and a "count/maxCount" text such as "2/4" at wrapX.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CounterPanel extends Card {
	public CounterPanel() {
	}

	public final void drawCounter(Graphics g, int x, int y, int wrapX, int y1, boolean isExit) {
		this.draw(g, x + 15, y + 10, isExit);
		// The text is centred halfway down a row of height y1.
		y = y + (y1 >> 1);
		TextDraw.drawOutlined(g, this.title, x + 50, y, 16776960, 0, 6);
		if (this.showKey) {
			Assets.instance.drawKey(g, wrapX - 23, y - 6, 20);
		}
		TextDraw.drawOutlined(g, new StringBuffer(String.valueOf(this.count)).append("/").append(this.maxCount).toString(),
				wrapX + 10, y, 65280, 0, 10);

	}

	public final void draw(Graphics g, int x, int y, boolean isExit) {
		(ItemCatalog.getInstance()).getItem((GameState.getInstance()).currentId).draw(g, x, y, isExit);
	}

	public byte count;

	public boolean locked;

	public boolean showKey;

	public int cost;

	public byte maxCount = 4;
}
