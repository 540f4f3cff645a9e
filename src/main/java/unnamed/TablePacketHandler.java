package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A handler PacketHandler hands the messages it does not know (the mini-game tables) to; the
 * mini-games install their own subclass, which passes the table messages on to handle here.
 */
public abstract class TablePacketHandler {
   public final void onPacket(Packet stream) {
      // Subclasses change behaviour by overriding handle; this entry point only forwards to it.
      handle(stream);
   }

   public void handle(Packet stream) {
      try {
         DataInputStream in = stream.getReader();
         PairGameScreen table = PairGameScreen.getInstance();
         switch (stream.kind) {
            // The table the player sits at: room, table number, game mode, owner, stake, name
            // and every seat with its ready mark.
            case 1: {
               byte room = in.readByte();
               byte tableNo = in.readByte();
               byte mode = in.readByte();
               int ownerId = in.readInt();
               int stake = in.readInt();
               String name = in.readUTF();
               // A signed byte: a count above 127 reads as negative, and then no seats are read.
               byte count = in.readByte();
               Vector seats = new Vector();
               for (int i = 0; i < count; i++) {
                  Player seat = readSeat(in);
                  // Each seat on the wire is followed by its lock flag, which readSeat does not
                  // read.
                  seat.locked = in.readBoolean();
                  seats.addElement(seat);
               }
               // Every field is read before the dialog closes and the table changes, so a
               // cut-short message leaves the table as it was.
               main.GameCanvas.closeDialog();
               table.setMode(mode);
               table.initTable(room, tableNo, seats, ownerId, stake, name);
               break;
            }
            // A player took the seat at that index.
            case 2: {
               byte index = in.readByte();
               table.setSeat(readSeat(in), index);
               break;
            }
            // Removes the seat by the player's id, not by seat index.
            case 3:
               table.removeSeat(in.readInt());
               break;
            // The owner put this player out of the table: back to the pond with the reason.
            case 4:
               // The pond is entered before the reason is read from the message.
               PondScreen.getInstance().onEnter();
               main.GameCanvas.showMessage(in.readUTF());
               break;
            case 5:
               // The int is passed on to updateMenu unchanged.
               table.updateMenu(in.readInt());
               break;
            case 6: {
               int playerId = in.readInt();
               // Sets the ready mark of the seat held by that player id.
               table.setSeatReady(playerId, in.readBoolean());
               break;
            }
            case 8: {
               int playerId = in.readInt();
               // Chat line from the player with that id.
               table.addChat(playerId, in.readUTF());
               break;
            }
            // The players who can be invited to the table.
            case 9: {
               // Invite entries carry only Gold, not Dina and avatar as seats do, so readSeat
               // cannot be reused here.
               short count = in.readShort();
               Vector members = new Vector();
               for (int i = 0; i < count; i++) {
                  Player member = new Player();
                  member.id = in.readInt();
                  member.name = in.readUTF();
                  member.level = in.readInt();
                  member.levelText = "Lv " + member.level;
                  member.currency[0] = in.readInt();
                  // The label holds only a space and the level number; the level text adds "Lv ".
                  member.label = " " + member.level;
                  members.addElement(member);
               }
               table.showInviteMenu(members);
               break;
            }
            default:
               break;
         }
      } catch (IOException ex) {
         // A read failure only prints the stack; whatever the case had already applied stays
         // applied.
         ex.printStackTrace();
      }
   }

   /** A seat: player id (-1 = empty), name, level, Gold, Dina and avatar. */
   private static Player readSeat(DataInputStream in) throws IOException {
      Player seat = new Player();
      seat.id = in.readInt();
      seat.name = in.readUTF();
      seat.level = in.readInt();
      seat.levelText = "Lv " + seat.level;
      seat.currency[0] = in.readInt();
      seat.currency[1] = in.readInt();
      // The wire value is one-based and the player keeps it zero-based; the avatar update adds the
      // 1 back.
      seat.avatarId = in.readInt() - 1;
      seat.refreshLabels();
      return seat;
   }
}
