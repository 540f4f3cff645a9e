/*
 * Builds the main popup of eleven labelled actions, running from the message inbox through quests,
 * top-up, profile, Dina exchange, password change, diary, ranking and forum prompt to exit, and
 * shows it with second argument 0. Every action receives this object, though several of the shown
 * ones ignore it; ExitMenuAction keeps it to reach the pond screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MainMenuAction implements Action {

    /**
     * Reached by children that keep their owner, such as ExitMenuAction and, through it,
     * LogoutConfirmAction.
     */
    final PondScreen game;

    MainMenuAction(PondScreen game) {
        this.game = game;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Label("Tin nhắn", new MessageInboxAction(this)));
        items.addElement(new Label("Nhiệm vụ", new RequestQuestsAction(this)));
        items.addElement(new Label("Nhiệm vụ mỗi ngày", new DailyTaskAction(this)));
        items.addElement(new Label("Nạp Tiền", new WaitAction(this)));
        items.addElement(new Label("Cá Nhân", new ProfileAction(this)));
        items.addElement(new Label("Đổi Dina sang Gold", new ExchangeDinaAction(this)));
        items.addElement(new Label("Đổi mật khẩu", new ChangePasswordMenuAction(this)));
        items.addElement(new Label("Nhật ký", new DiaryAction(this)));
        items.addElement(new Label("Bảng Xếp Hạng", new ShowRankingAction(this)));
        items.addElement(new Label("Diễn đàn", new ForumRedirectPrompt(this)));
        items.addElement(new Label("Thoát", new ExitMenuAction(this)));
        GameCanvas.popupMenu.show(items, 0);
    }
}
