package unnamed;

/**
 * "Có" to a friend request: asking the requester back makes the friendship (-32 to both).
 */
final class AcceptFriendAction implements Action {
    /**
     * The requester's user id, sent back as this player's own friend request.
     */
    private final int userId;

    AcceptFriendAction(int userId) {
        this.userId = userId;
    }

    public final void execute() {
        NetworkClient.getInstance().addFriend(this.userId);
    }
}
