/*
 * Reads the find-the-fish game's packets and drives PairGameScreen. Kind 18 starts a level from
 * two lists of fish types, kind 7 starts one at level 0 with the flag set, kind 15 shows a score
 * and winner text, kind 21 shows per-player results, and kind 17 passes an int to showResult.
 * install() makes one shared instance the packet handler's fallback, so FishingAction calls it
 * before sending its request.
 */
package unnamed;

/**
 * Handles mini-game packets and passes other kinds to TablePacketHandler.
 */
public final class LostFishPacketHandler extends TablePacketHandler {

    /**
     * Created once and reused, so repeated installs keep a single handler.
     */
    private static LostFishPacketHandler instance = null;

    public static void install() {
        PacketHandler handler = PacketHandler.getInstance();
        if (instance == null) {
            instance = new LostFishPacketHandler();
        }
        // Overwrites whichever fallback was set before, such as the shell game handler, which sets
        // the same field.
        handler.fallbackHandler = instance;
    }

    public final void handle(Packet packet) {
        try {
            switch (packet.kind) {
                case 18:
                    // Layout: a level byte, then for each side a count byte followed by that many
                    // type bytes; each type is shifted by one before lookup, so type 0 finds fish
                    // 1.
                    byte level = packet.getReader().readByte();
                    FishInfo[] leftItems = new FishInfo[packet.getReader().readByte()];
                    for (int i = 0; i < leftItems.length; i++) {
                        byte itemType = packet.getReader().readByte();
                        // The lookup passes 0 as its second argument, where ShellGamePacketHandler
                        // passes the item type.
                        leftItems[i] = GameDataStore.getInstance().findFishInfo(itemType + 1, (short) 0);
                    }
                    FishInfo[] rightItems = new FishInfo[packet.getReader().readByte()];
                    for (int i = 0; i < rightItems.length; i++) {
                        byte itemType = packet.getReader().readByte();
                        rightItems[i] = GameDataStore.getInstance().findFishInfo(itemType + 1, (short) 0);
                    }
                    // The last argument is false here and true for kind 7.
                    PairGameScreen.getInstance().startLevel(leftItems, rightItems, level, false);
                    break;

                case 15:
                    int score = packet.getReader().readInt();
                    String winner = packet.getReader().readUTF();
                    PairGameScreen.getInstance().setResultText(score, winner);
                    break;

                case 21:
                    byte count = packet.getReader().readByte();
                    // A count byte above 127 reads as negative, so this allocation throws and the
                    // catch below prints it.
                    Player[] results = new Player[count];
                    for (int i = 0; i < count; i++) {
                        results[i] = new Player();
                        results[i].id = packet.getReader().readInt();
                        results[i].index = packet.getReader().readByte();
                        // The value goes into the slot named by the byte just read; index must lie
                        // inside amounts.
                        results[i].amounts[results[i].index] = packet.getReader().readInt();
                    }
                    PairGameScreen.getInstance().showResults(results);
                    break;

                case 7:
                    // Same layout as kind 18 without the leading level byte; level 0 is passed
                    // instead.
                    FishInfo[] opponents = new FishInfo[packet.getReader().readByte()];
                    for (int i = 0; i < opponents.length; i++) {
                        byte itemType = packet.getReader().readByte();
                        opponents[i] = GameDataStore.getInstance().findFishInfo(itemType + 1, (short) 0);
                    }
                    FishInfo[] playerItems = new FishInfo[packet.getReader().readByte()];
                    for (int i = 0; i < playerItems.length; i++) {
                        byte itemType = packet.getReader().readByte();
                        playerItems[i] = GameDataStore.getInstance().findFishInfo(itemType + 1, (short) 0);
                    }
                    PairGameScreen.getInstance().startLevel(opponents, playerItems, 0, true);
                    break;

                case 17:
                    int triggerType = packet.getReader().readInt();
                    PairGameScreen.getInstance().showResult(triggerType);
                    break;

                default:
                    // This call is still inside the try, so exceptions from the table handler are
                    // printed as well.
                    super.handle(packet);
                    return;
            }
        } catch (Exception e) {
            // In every case the screen call comes after the reads, so a failed read stops the case
            // before the screen is updated.
            e.printStackTrace();
        }
    }
}
