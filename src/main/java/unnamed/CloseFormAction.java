package unnamed;

/**
 * "Đóng" on the "Cá Nhân" and "Đổi mật khẩu" forms: back to the pond.
 */
final class CloseFormAction implements Action {

    public final void execute() {
        // Acts on the single FormScreen instance, so one action serves both forms.
        FormScreen.getInstance().close();
    }
}
