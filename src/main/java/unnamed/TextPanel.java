/*
 * Shows a block of wrapped text on a framed card over whichever screen was current when showText
 * ran; that screen keeps ticking and painting behind it. showText must run before tick or paint,
 * since it captures the backdrop and fills lines and minScrollY. tick turns key flags into a new
 * targetScrollY, paint eases scrollY toward it within minScrollY..0, and close re-enters the
 * backdrop.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class TextPanel extends BaseScreen {
    public static TextPanel instance = new TextPanel();
    private String title;
    private String[] lines;
    private int panelWidth;
    private int panelHeight;
    private int panelX;
    private int panelY;
    int scrollY;
    private int targetScrollY;
    int minScrollY;
    private BaseScreen backdrop;

    /**
     * Wraps content to the panel width minus 16, derives how far the text may scroll and shows it from the top.
     */
    public final void showText(String title, String content) {
        backdrop = GameCanvas.currentScreen;
        this.title = title;

        this.panelWidth = GameCanvas.contentWidth;
        this.panelHeight = GameCanvas.screenHeight - GameCanvas.footerHeight - 40;
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        CardRenderer.getInstance().setup(this.title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        this.lines = TextDraw.font.wrap(content, this.panelWidth - 16);

        // Each non-empty line takes 15 pixels, as in paint, and empty lines none. With
        // screenHeight 320, footerHeight 30 and panelY 35, twenty lines give startY 340 and
        // minScrollY -60, so the text can move 60 pixels up.
        int startY = this.panelY + 5;
        int i = 0;
        for (int lineCount = this.lines.length; i < lineCount; ++i) {
            if (this.lines[i].length() > 0) {
                startY += 15;
            }
        }

        this.minScrollY = -startY + GameCanvas.screenHeight - GameCanvas.footerHeight - 10;
        this.scrollY = this.targetScrollY = 0;
        super.onEnter();
    }

    public TextPanel() {
        centerCommand = new Label("Đóng", new TextPanelClose(this));
    }

    public final void paint(Graphics g) {
        backdrop.paint(g);
        CardRenderer.getInstance().draw(g);
        g.translate(panelX, panelY);

        // Eased during paint: twice the gap is added to the velocity and the offset moves velocity
        // / 16; scrollY and its target are both clamped to minScrollY..0.
        if (scrollY != targetScrollY) {
            scrollAccel = targetScrollY - scrollY << 1;
            scrollVelocity += scrollAccel;
            scrollY += scrollVelocity >> 4;
            scrollVelocity &= 15;

            if (scrollY > 0) {
                targetScrollY = 0;
                scrollY = 0;
            }

            if (scrollY < minScrollY) {
                scrollY = targetScrollY = minScrollY;
            }
        }

        g.setClip(0, 10, panelWidth, panelHeight - 5);
        g.translate(0, scrollY);
        int drawY = 10;
        int i = 0;

        for (int lineCount = lines.length; i < lineCount; ++i) {
            if (lines[i].length() > 0) {
                TextDraw.drawText(g, lines[i], 10, drawY, 3801117, Graphics.LEFT);
                drawY += 15;
            }
        }

        super.paint(g);
    }

    public final void tick() {
        backdrop.tick();
        if (GameCanvas.keyPressed[2]) {
            // Scrolls only when the text reaches past the visible area.
            if (minScrollY < 0) {
                // Stepped from the current scrollY, not the previous target, so a press
                // mid-animation moves from where the text is.
                targetScrollY = scrollY + GameCanvas.scrollStep;
            }

            GameCanvas.keyPressed[2] = false;
        } else if (GameCanvas.keyPressed[8]) {
            if (minScrollY < 0) {
                targetScrollY = scrollY - GameCanvas.scrollStep;
            }

            GameCanvas.keyPressed[8] = false;
        }
    }

    public final void close() {
        backdrop.onEnter();
    }
}
