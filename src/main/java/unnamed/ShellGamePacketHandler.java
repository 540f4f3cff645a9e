/*
 * Reads the shell card game's packets into PairGameScreen: kind 7 builds the board from typed card
 * entries, kind 18 marks two positions matched for a player with a text, kind 21 shows per-player
 * results, and kind 19 is taken with no action. install() makes one shared instance the packet
 * handler's fallback, in place of any lost-fish handler.
 */
package unnamed;

/**
 * Handles card-game packets and passes other kinds to TablePacketHandler.
 */
public final class ShellGamePacketHandler extends TablePacketHandler {

    private static ShellGamePacketHandler instance = null;

    public static void install() {
        PacketHandler handler = PacketHandler.getInstance();
        if (instance == null) {
            instance = new ShellGamePacketHandler();
        }
        // Overwrites the same field LostFishPacketHandler.install sets, so only the most recently
        // installed game handler receives packets.
        handler.fallbackHandler = instance;
    }

    public final void handle(Packet packet) {
        try {
            switch (packet.kind) {
                case 21:
                    byte count = packet.getReader().readByte();
                    // A count byte above 127 reads as negative, so the allocation throws and the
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
                    // Each entry is a type byte followed by an id byte; types 0, 3 and 2 look up
                    // fish, toy and animal info with the id shifted by one, so id 0 finds entry 1.
                    byte numItems = packet.getReader().readByte();
                    Card[] cards = new Card[numItems];
                    for (int i = 0; i < numItems; i++) {
                        byte itemType = packet.getReader().readByte();
                        byte itemId = packet.getReader().readByte();
                        // Any other type leaves that card slot null.
                        switch (itemType) {
                            case 0:
                                cards[i] = GameDataStore.getInstance().findFishInfo(itemId + 1, itemType);
                                // The type is stamped onto the returned card after the lookup.
                                cards[i].type = itemType;
                                break;

                            case 3:
                                cards[i] = GameDataStore.getInstance().findToyInfo(itemId + 1);
                                cards[i].type = itemType;
                                break;

                            case 2:
                                cards[i] = GameDataStore.getInstance().findAnimalInfo(itemId + 1);
                                cards[i].type = itemType;
                                break;
                        }
                    }
                    PairGameScreen.getInstance().startBoard(cards);
                    break;

                case 18:
                    int playerId = packet.getReader().readInt();
                    String resultText = packet.getReader().readUTF();
                    byte pos1 = packet.getReader().readByte();
                    byte pos2 = packet.getReader().readByte();
                    PairGameScreen.getInstance().markMatched(playerId, resultText, pos1, pos2);
                    break;

                case 19:
                    // Kind 19 stops here and is not passed on, so the table handler never sees it.
                    break;

                default:
                    super.handle(packet);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
