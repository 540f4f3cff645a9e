package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Shop tip for a creature item showing price, bonus experience and days of use.
 */
public final class AnimalInfo extends Card {

	public short code;

	public byte usageDays;

	public short subCode;

	public byte subType;

	/**
	 * initSprite must run before buildLines and draw, which use the icon size and the sprite.
	 */
	public AnimalInfo(int itemId) {
		this.itemId = itemId;
		this.frameTimer = 0;
	}

	// Sprite được nạp trong initSprite()
	private Sprite iconSprite;

	/**
	 * Plays frames 0, 1, 2 and back to 1. frame wraps at 4 to match this table's length.
	 */
	private static int[] frameCycle = { 0, 1, 2, 1 };

	private int frame;

	private int frameTimer;

	// Nạp sprite theo loại từ Assets
	public final void initSprite() {
		// Expects an id of at least 1; sprite index is the id minus one.
		this.iconSprite = Assets.instance.creatureSprites[this.itemId - 1];
		this.iconHeight = this.iconSprite.frameHeight;
		this.iconWidth = this.iconSprite.frameWidth;
	}

	// Build dòng hiển thị thông tin
	public final void buildLines() {
		// Drops the old list so rebuilding never adds duplicate lines.
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}

		this.lines = new Vector<String>();
		String line = "";
		// When gold is zero the line stays empty but is still added to keep price rows at fixed
		// indexes 0 and 1.
		if (this.prices[0] > 0) {
			line = new StringBuffer("Gold ").append(this.prices[0]).toString();
		}
		this.lines.addElement(line);
		// If Dina is zero, line still holds the gold text, so row 1 repeats the gold price.
		if (this.prices[1] > 0) {
			line = new StringBuffer(" Dina ").append(this.prices[1]).toString();
		}
		this.lines.addElement(line);
		this.lines.addElement(new StringBuffer("Tặng ").append(this.level).append(" Kinh nghiệm").toString());
		this.lines.addElement("khi mua bằng Dina");
		this.lines.addElement(new StringBuffer("Ngày sử dụng ").append(this.usageDays).toString());
		// Starts below any real width, so the first row always sets it.
		int width = -999;
		int n = this.lines.size();
		int height = 0;
		for (int index = 0; index < n; index++) {
			line = (String) this.lines.elementAt(index);
			int newWidth = 0;
			// Rows 0 and 1 are drawn beside the icon, so its width is added.
			if (index == 0 || index == 1) {
				newWidth = this.iconWidth + TextDraw.font.stringWidth(line);
			} else {
				newWidth = TextDraw.font.stringWidth(line);
			}
			if (newWidth > width) {
				width = newWidth;
			}
			height += 18;
		}

		// Each row is 18 pixels; an icon taller than 30 adds its excess over 18.
		if (this.iconHeight > 30) {
			height += this.iconHeight - 18;
		}
		this.boxHeight = height;
		this.boxWidth = width + 20;
	}

	// Vẽ ra màn hình tại tọa độ x, y
	public final void draw(Graphics g, int x, int y, boolean isSelected) {
		// Vẽ frame hiện tại của sprite
		this.iconSprite.draw(frameCycle[this.frame], x, y, 0, g);
		// Sau 8 lần vẽ thì chuyển sang frame tiếp theo
		++this.frameTimer;
		// The frame advances per draw call, so speed follows the paint rate: about 480 ms per
		// frame at 60 ms frames.
		if (this.frameTimer > 7) {
			++this.frame;
			this.frame %= 4;
			this.frameTimer = 0;
		}
	}
}
