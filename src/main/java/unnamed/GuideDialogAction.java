/*
 * Shows a fixed help text, with a guide title, in the shared text panel.
 */
package unnamed;

final class GuideDialogAction implements Action {

    GuideDialogAction(LoginScreen game) {
    }

    public final void execute() {
        // The text is one string of paragraphs split by newlines, each starting with four spaces.
        // It covers getting an account, the starting Gold and Dina grant, buying fish and items in
        // the shop, expanding the pond with a licence, breeding, gifts, quests and the forum.
        TextPanel.instance.showText("Hướng dẫn", "    Thiên đường cá là game online vô cùng hấp dẫn thử tài nuôi cá của bạn. Sau khi tải về máy ứng dụng và đăng ký tài khoản mới qua hệ thống 8512 thành công hoặc sử dụng tài khoản bên Khu vườn địa đàng, Vua Bài là bạn có thể tham gia vào cộng đồng  Thiên đường cá rồi đó.\n    Với mỗi tài khoản khi đăng nhập lần đầu các bạn được hệ thống tặng 1000 Gold và 10 Dina, các bạn hãy vào cửa hàng mua cá giống và vật phẩm cần thiết để nuôi và lai tạo ra những chú cá xinh đẹp bạn nhé. Muốn nuôi được nhiều cá hơn bạn hãy vào Cửa hàng mua giấy phép mở rộng ao cá.\n    Trong cửa hàng có rất nhiều loại cá ứng với các level thoải mái cho bạn chọn lựa, trong đó có 3 siêu cá bạn có thể mua được bằng Dina hay được thưởng khi hoàn thành nhiệm vụ...\n    Ngoài việc nuôi , lai tạo cá bạn còn có thể mua đồ trang trí cho bể cá nhà mình, hay tặng quà cho bạn bè, làm nhiệm vụ để nhận thưởng,  thể hiện tài chém gió trên diễn đàn...\n    Oa hãy nhanh tay tham gia vào Thiên Đường Cá thôi nào bạn ơi!");
    }
}
