/*
 * Decodes each packet the server sends to the fish-pond client and applies it to client state.
 * onPacket switches on the packet's kind and reads that kind's fields in a fixed order from the
 * packet's reader. It then hands the values to shared singletons such as PondScreen,
 * GameDataStore, NetworkClient and the player held by FishWorldMidlet. Catalog packets (kind -5)
 * go through the private read*Infos helpers, which build info lists and sprites with loadImage,
 * readBytes and readCount. Kinds with no case here go to fallbackHandler while one is set, and
 * kind 0 clears it. Connection failure and loss are reported through a message or a reconnect
 * confirm.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.FishWorldMidlet;

/**
 * A lazily created singleton that receives every packet and connection event. It holds a fallback
 * handler for kinds outside its own switch, and the quest mode last passed to showQuest.
 */
public final class PacketHandler implements PacketListener {

	/**
	 * Receives every packet whose kind matches no case in onPacket. Kind 0 sets it to null, and
	 * after that such packets are dropped.
	 */
	public TablePacketHandler fallbackHandler;

	/**
	 * Set only in the -40 quest branch, where the finally block always leaves it at 5.
	 */
	private int mode;

	private static PacketHandler instance = null;

	/**
	 * Builds the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static PacketHandler getInstance() {
		if (instance == null)
			instance = new PacketHandler();

		return instance;
	}

	@Override
	public final void onPacket(Packet stream) {
		try {
			switch (stream.kind) {
			case -67:
				// Login mode 1 clears all stored data and 2 refreshes it, while other values
				// change nothing. After that, mode 0 enters the player's own pond and any other
				// mode shows the lobby. For example, mode 1 clears the data and then opens the
				// lobby.
				byte loginMode = stream.getReader().readByte();
				switch (loginMode) {
				case 1:
					GameDataStore.clearAllData();
					break;
				case 2:
					GameDataStore.getInstance().refreshAll();
					break;
				default:
					break;
				}
				if (loginMode == 0) {
					NetworkClient.getInstance().enterPond(FishWorldMidlet.player.id);
					break;
				}
				NetworkClient.getInstance().showLobby();
				break;
			case -61:
				short penId = stream.getReader().readShort();
				short toyId = stream.getReader().readShort();
				// This third short is read and discarded only to keep the stream aligned before
				// the level.
				stream.getReader().readShort();
				short level = stream.getReader().readShort();
				PondScreen.getInstance().onPenAssigned(penId, toyId, level);
				break;
			case -60:
				short giftItemId = stream.getReader().readShort();
				// getInstance is called only so the screen exists; onGiftSent is static and is
				// reached through the class. The -39, -34, -30, -32, -16, -14 and -8 branches use
				// the same pattern.
				PondScreen.getInstance();
				PondScreen.onGiftSent(giftItemId);
				break;
			case -59:
				// A breed result of 0 carries no child fields, so -1 is passed for both child
				// group and species. Any other result is followed by two more shorts.
				byte result = stream.getReader().readByte();
				short slotA = stream.getReader().readShort();
				short slotB = stream.getReader().readShort();
				if (result == 0) {
					PondScreen.getInstance().onBreedResult(slotA, slotB, -1,
							-1, result);
					break;
				}
				short childGroup = stream.getReader().readShort();
				short childSpecies = stream.getReader().readShort();
				PondScreen.getInstance().onBreedResult(slotA, slotB,
						childGroup, childSpecies, result);

				break;
			case -55:
				String messageText = stream.getReader().readUTF();
				String messageTarget = stream.getReader().readUTF();
				// The server code and partner id are appended only when the partner id is
				// non-blank after trimming. For example, text "A" with server code 3 and partner
				// "p" becomes "A 3 p".
				if (FishWorldMidlet.partnerId != null && FishWorldMidlet.partnerId.trim().length() > 0) {
					messageText += " " + FishWorldMidlet.player.serverCode + " " + FishWorldMidlet.partnerId;
				}
				FishWorldMidlet.sendMessage(messageText, messageTarget);
				break;
			case -54:
				// Any open dialog is closed first. The gold gained is then queued as a gain in
				// currency 0, and the dina lost as a loss in currency 1.
				main.GameCanvas.closeDialog();
				int goldGained = stream.getReader().readInt();
				int dinaLost = stream.getReader().readInt();
				FishWorldMidlet.player.queueGain(goldGained,0);
				FishWorldMidlet.player.queueLoss(dinaLost,1);


				break;
			case -53:
				// A result of 0 shows an error message and reads nothing more. Any other result is
				// followed by four profile fields, which overwrite the player's own copies.
				byte success = stream.getReader().readByte();
				if(success == 0){
					main.GameCanvas.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");

				}else{
					FishWorldMidlet.player.fullName = stream.getReader().readUTF();
					FishWorldMidlet.player.contact = stream.getReader().readUTF();
					FishWorldMidlet.player.address = stream.getReader().readUTF();
					FishWorldMidlet.player.gender = stream.getReader().readByte();
					main.GameCanvas.showMessage("Thông tin cá nhân của bạn đã được cập nhật");

				}
				break;
			case -52:
				// In the ranking list, rankType decides which value goes into each row's label: 0
				// is level, 1 is currency 0 and 2 is currency 1. Any other type leaves the label
				// unset.
				short rankType = stream.getReader().readShort();
				short rankCount = stream.getReader().readShort();
				Vector vecRanking = new Vector();
				for (int i = 0; i < rankCount; i++) {
					Player rankUser = new Player();
					rankUser.id = stream.getReader().readInt();
					rankUser.name = stream.getReader().readUTF();
					rankUser.gender = stream.getReader().readByte();
					rankUser.level = stream.getReader().readInt();
					rankUser.levelText = "Lv " + rankUser.level;
					rankUser.currency[0] = stream.getReader().readInt();
					rankUser.currency[1] = stream.getReader().readInt();
					// Avatar ids arrive one higher than the stored index, so 1 is stored as 0. The
					// -35, -6 and -3 branches apply the same shift.
					rankUser.avatarId = stream.getReader().readInt() - 1;
					rankUser.isFriend = stream.getReader().readBoolean();
					rankUser.contact = stream.getReader().readUTF();
					rankUser.score = stream.getReader().readInt();
					vecRanking.addElement(rankUser);
					// the label shows the value the ranking is sorted by
					switch (rankType) {
					case 0:
						rankUser.label = " " + rankUser.level;
						break;
					case 1:
						rankUser.label = " " + rankUser.currency[0];
						break;
					case 2:
						rankUser.label = " " + rankUser.currency[1];
						break;
					default:
						break;
					}
				}
				PondScreen.getInstance().rankingType = rankType;
				PondScreen.getInstance().showRanking(vecRanking);
				break;
			case -50:
				main.GameCanvas.showMessage(stream.getReader().readUTF());
				break;
			case -45:
				// The register message and link are stored and registration is marked pending
				// whatever the flag says. Only flag 1 also shows a confirm whose open action is
				// built with this handler.
				byte nIsRegister = stream.getReader().readByte();
				PondScreen.registerMessage = stream.getReader().readUTF();
				PondScreen.url =  stream.getReader().readUTF();
				PondScreen.registerPending = true;
				if (nIsRegister == 1)
					main.GameCanvas.showConfirm(PondScreen.registerMessage, new OpenUrlAction(this));
				break;

			case -44:
				// The title gets the player's name, and when a partner id is present also the
				// level and partner id. Unlike -55, a partner id made only of spaces still counts
				// as present here.
				String strTitle = stream.getReader().readUTF();
				strTitle += " " + FishWorldMidlet.player.name;
				String strMsg = stream.getReader().readUTF();
				int nLevel = stream.getReader().readShort();
				if (FishWorldMidlet.partnerId != null && FishWorldMidlet.partnerId.length() > 0) {
					
					strTitle += " " + nLevel + " " + FishWorldMidlet.partnerId ;
				}
				FishWorldMidlet.sendMessage(strTitle, strMsg);
				break;
			// Kinds -42 and -9 share one layout: six nest shorts, an int that is skipped, and then
			// a counted item list.
			case -42:
			case -9:
				short id = stream.getReader().readShort();
				short capacity = stream.getReader().readShort();
				short maxItems = stream.getReader().readShort();
				short droppingTime = stream.getReader().readShort();
				short maxItemCapacity = stream.getReader().readShort();
				short roomId = stream.getReader().readShort();

				// Read and discarded to keep the stream aligned.
				stream.getReader().readInt();
				short itemCount = stream.getReader().readShort();
				Vector vecNestItems = new Vector();
				// Each item is a category byte followed by a short id, and the category picks the
				// Item subclass. For categories 0 and 8 the id is lowered by one, so 5 becomes 4.
				// Unknown categories fall back to a plain Item.
				for (int i = 0; i < itemCount; i++) {
					byte gid = stream.getReader().readByte();
					short rid = stream.getReader().readShort();
					Item item = null;
					switch (gid) {
					case 0:
					case 8:
						item = new Fish();
						rid--;
						break;
					case 1:
						item = new PondSlot();
						break;
					case 2:
						// Wanderer receives the raw id in its constructor; the same id is then
						// also stored as itemId below.
						item = new Wanderer(rid);
						break;
					case 3:
						item = new TimedCard();
						break;
					case 4:
						item = new InventoryItem();
						break;
					case 5:
						item = new FoodItem();
						break;
					case 6:
						item = new Item();
						break;
					case 7:
						item = new ItemSprite();
						break;
					default:
						item = new Item();
						break;
					}
					item.category = gid;


					item.itemId = rid;
					// In nest lists the trailing short is stored as lifeSpan. The quest and daily
					// lists store the same position as quantity.
					item.lifeSpan = stream.getReader().readShort();
					// Fish entries are given age 0 and size 2, and then updateState is called so
					// their derived state matches those values.
					if (item instanceof Fish) {
						((Fish) item).age = 0;
						((Fish) item).size = 2;
						((Fish) item).updateState();
					}

					vecNestItems.addElement(item);

				}

				PondScreen.getInstance().showNest(id, capacity, maxItems,
						droppingTime, maxItemCapacity, roomId, vecNestItems);
				break;
			case -41:
				stream.getReader().readShort();
				// A leading short is skipped; the gold and dina balances follow it.
				int goldBalance = stream.getReader().readInt();
				int dinaBalance = stream.getReader().readInt();
				PondScreen.getInstance().updateAmounts(goldBalance, dinaBalance);
				break;
			case -40:
				byte questIndex = stream.getReader().readByte();
				// A quest index of -1 means there is no quest. showQuest is then called with
				// zeros, nulls and false, and no further field is read.
				if(questIndex == -1)
					PondScreen.getInstance().showQuest(questIndex, 0, 0, 0,0,0, null, false, null, 0);
				else{
					int questId = stream.getReader().readInt();
					int rewardGold = stream.getReader().readInt();
					int rewardDina = stream.getReader().readInt();
					int rewardExp = stream.getReader().readInt();
					int finishPrice = stream.getReader().readInt();
	
					// The item count reuses the short id declared in the -42/-9 branch, because
					// all cases of a switch share one scope.
					id = stream.getReader().readShort();
					vecNestItems = new Vector();
					// Items are decoded as in the nest list, except that the trailing short
					// becomes the item quantity.
					for (int i = 0; i < id; i++) {
						byte gid = stream.getReader().readByte();
						short rid = stream.getReader().readShort();
						Item item = null;
						switch (gid) {
						case 0:
						case 8:
							item = new Fish();
							rid--;
							break;
						case 1:
							item = new PondSlot();
							break;
						case 2:
							item = new Wanderer(rid);
							break;
						case 3:
							item = new TimedCard();
							break;
						case 4:
							item = new InventoryItem();
							break;
						case 5:
							item = new FoodItem();
							break;
						case 6:
							item = new Item();
							break;
						case 7:
							item = new ItemSprite();
							break;
						default:
							item = new Item();
							break;
						}
						item.category = gid;
	
						item.itemId = rid;
						item.quantity = stream.getReader().readShort();
						if (item instanceof Fish) {
							((Fish) item).age = 0;
							((Fish) item).size = 2;
							((Fish) item).updateState();
						}
						
						
						vecNestItems.addElement(item);
						
						
					}
	
					boolean accepted = stream.getReader().readBoolean();
					short missionCount = stream.getReader().readShort();

					Vector missions = new Vector();
					// Each mission is a kind byte, a name, a shown short, and a string that
					// loadValues parses.
					for (int i = 0; i < missionCount; i++) {
						StatBar descr = new StatBar();

						descr.kind = stream.getReader().readByte();
						descr.name = stream.getReader().readUTF();
						descr.shown = stream.getReader().readShort();
						descr.loadValues(stream.getReader().readUTF());

						missions.addElement(descr);
					}
					// the value read here is always replaced by 5
					try{
						// A failed or missing read is swallowed here, so a packet without this
						// trailing int still reaches showQuest.
						this.mode = stream.getReader().readInt();
					}catch (Throwable e) {
					}finally{
						this.mode = 5;
					}
	
					PondScreen.getInstance().showQuest(questIndex, questId, rewardGold,
							rewardDina, rewardExp, finishPrice, vecNestItems,
							accepted, missions, this.mode);
				}
				break;
				

				
			case -39:
				// Each diary line is wrapped in a plain Item that holds the text as its name.
				short lineCount =  stream.getReader().readShort();
				Vector diaryLines = new Vector();
				for (int i = 0; i < lineCount; i++) {
				Item item = new Item();
				item.name = stream.getReader().readUTF();
				diaryLines.addElement(item);
				}
				PondScreen.getInstance();
				PondScreen.showDiary(diaryLines);
				break;
			
			case -38:
				String adminMessage =  stream.getReader().readUTF();
				// Admin messages are stored under sender id -9999 with the name "Admin", and the
				// unread counter goes up by one.
				MessageStore.getInstance().addMessage(-9999, "Admin",adminMessage);
				PondScreen.unreadMessages ++;
				break;
				
			case -37:
				byte nPId = stream.getReader().readByte();
				int coinsLeft = stream.getReader().readInt();
				PondScreen.getInstance().updateProfit(nPId, coinsLeft);
				break;
				
			case -36:
				Vector paymentOptions = new Vector();
				// This kind has no count: name, detail and code triples are read until the reader
				// reports nothing available. An empty packet gives an empty list. The list is
				// stored on GameDataStore and handed to the list screen. Any dialog is then closed
				// before openWithCommands adds the title and a choose command built with this
				// handler.
				while(stream.getReader().available()>0){
					TransferRequest option = new TransferRequest();
					option.name = stream.getReader().readUTF();
					option.detail = stream.getReader().readUTF();
					option.code = stream.getReader().readUTF();
					paymentOptions.addElement(option);
				}
				
				GameDataStore.getInstance().paymentOptions = paymentOptions;
				ItemListScreen.getInstance().open(paymentOptions);
				Label chooseCommand = new Label("Chọn", new ShareInfoAction(this));
				main.GameCanvas.closeDialog();
				ItemListScreen.getInstance().openWithCommands("Nạp Tiền", null, chooseCommand);
				break;
				
			case -35:
				// Entries whose friend flag is false are still read in full, which keeps the
				// stream aligned, but they are left out of the list.
				short tId = stream.getReader().readShort();
				Vector friends = new Vector();
				for (int i = 0; i < tId; i++) {
					Player friend = new Player();
					friend.id = stream.getReader().readInt();
					friend.name = stream.getReader().readUTF();
					friend.level = stream.getReader().readInt();
					friend.levelText = "LV " + friend.level;
					friend.currency[0] = stream.getReader().readInt();
					friend.currency[1] = stream.getReader().readInt();
					friend.isFriend = stream.getReader().readBoolean();
					friend.avatarId = stream.getReader().readInt() - 1;
					friend.label = " " + friend.level;

					// Only entries flagged as friends are added, so showFriends may receive fewer
					// players than the count.
					if (friend.isFriend) {
						friends.addElement(friend);
					}
				}
				PondScreen.getInstance().showFriends(friends);
				break;
			case -34:
				int nSenderId = stream.getReader().readInt();
				String strUserName = stream.getReader().readUTF();
				String strNotify = stream.getReader().readUTF();
				PondScreen.getInstance();
				PondScreen.showNotification(nSenderId,strUserName,strNotify);
				break;
			case -30:
				// The online flag sits between the balances and the score in the stream, and it is
				// passed to showFriendInfo apart from the profile.
				Player profile = new Player();
				profile.id = stream.getReader().readInt();
				profile.name = stream.getReader().readUTF();
				profile.level = stream.getReader().readInt();
				profile.levelText = "Lv " + profile.level;
				profile.currency[0] = stream.getReader().readInt();
				profile.currency[1] = stream.getReader().readInt();
				boolean online = stream.getReader().readBoolean();
				profile.score = stream.getReader().readInt();
				profile.label = " " + profile.level;
				
				PondScreen.getInstance();
				PondScreen.showFriendInfo(profile,online);
				break;
                       
			case -32:
				// The new player is always marked as a friend. Its label is the level preceded by
				// a space, like the other player lists.
				Player newFriend = new Player();
				newFriend.id = stream.getReader().readInt();
				newFriend.name = stream.getReader().readUTF();
				newFriend.level = stream.getReader().readInt();
				newFriend.levelText = "Lv " + newFriend.level;
				newFriend.currency[0] = stream.getReader().readInt();
				newFriend.currency[1] = stream.getReader().readInt();
				newFriend.score = stream.getReader().readInt();
				newFriend.isFriend = true;
				newFriend.label = " " + newFriend.level;
				PondScreen.getInstance();
				PondScreen.addFriend(newFriend);
				break;
			case -29:
				byte imageType = stream.getReader().readByte();
				// Forwards the image-type byte to loadImagesOfType; no other field is read.
				GameDataStore.getInstance().loadImagesOfType(imageType);
				break;
			case -28:
				id = stream.getReader().readShort();
				PondScreen.getInstance().openTreasure(id);
				break;
			case -26:
				id = stream.getReader().readShort();
				PondScreen.getInstance().showTreasure(id);
				break;
			case -24:
				id = stream.getReader().readShort();
				// An index outside pondSlots ends handling before the message string is read.
				// Otherwise that fish gets the message, stops moving, has its timer set to 0 and
				// shows its info. Fish.activeState is static, so its reset applies to all fish.
				if (id < 0 || id >= PondScreen.getInstance().pondSlots.length) {
					break;
				}
				PondScreen.getInstance().pondSlots[id].fish.message = stream.getReader().readUTF();
				PondScreen.getInstance().pondSlots[id].fish.moving = false;
				Fish.activeState = 0;
				PondScreen.getInstance().pondSlots[id].fish.timer = 0;

				PondScreen.getInstance().pondSlots[id].fish.showInfo = true;
				break;
			case -23:
				// Slot and index arrive as shorts and gender as an int; all three go unchanged to
				// placeFish.
				short slot = stream.getReader().readShort();
				short index = stream.getReader().readShort();
				int gender = stream.getReader().readInt();

				PondScreen.getInstance().placeFish(slot, index, gender);

				break;

			case -21:
				byte nCurrencyType = stream.getReader().readByte();
				int amount = stream.getReader().readInt();
				
				// A positive amount is queued as a gain. Zero or a negative amount is queued as a
				// loss of its absolute value, so -30 becomes a loss of 30 and 0 a loss of 0.
				if (amount > 0) {
					FishWorldMidlet.player.queueGain(amount,nCurrencyType);
				} else {
					amount = -amount;
					FishWorldMidlet.player.queueLoss(amount,nCurrencyType);
				}

				break;
			case -20:
				PondScreen.getInstance().reload();
				break;
			case -19:
				// Action 0 carries only the area id. Action 1 adds capacity, exp and an int that
				// is skipped. Any other action reads nothing more and calls nothing.
				byte action = stream.getReader().readByte();

				byte areaId = stream.getReader().readByte();
				if (action == 0) {

					PondScreen.getInstance()
							.onAreaAction(action, areaId, 0, 0);

				} else if (action == 1) {


					int capacity1 = stream.getReader().readInt();
					int exp1 = stream.getReader().readInt();
					stream.getReader().readInt();
					PondScreen.getInstance()
							.onAreaAction(action, areaId, capacity1, exp1);
				}

				break;
			case -17:
				short potId = stream.getReader().readShort();
				short plantIndex = stream.getReader().readShort();
				short foodId = stream.getReader().readShort();
				short fertilizerId = stream.getReader().readShort();
				// onPotUpdate takes the fertilizer id before the food id, the reverse of their
				// order in the stream.
				PondScreen.getInstance().onPotUpdate(potId,plantIndex,fertilizerId,foodId);
				break;
			case -16:
				String strUsername = stream.getReader().readUTF();
				byte status = stream.getReader().readByte();
				int nUId = stream.getReader().readInt();
				int nPlatformId = stream.getReader().readInt();
				PondScreen.getInstance();
				PondScreen.onFriendRequest(strUsername, status, nUId, nPlatformId);
				break;
			case -15:
				// The second short reuses tId from the -35 branch. It is passed to onFishUpdate
				// after the exp value, not in stream order.
				short fishSlot = stream.getReader().readShort();
				tId = stream.getReader().readShort();
				int nFishExpValue = stream.getReader().readInt();
				short nSleepTime = stream.getReader().readShort();
				byte fishState = stream.getReader().readByte();
				PondScreen.getInstance().onFishUpdate(fishSlot, nFishExpValue,
						tId, nSleepTime, fishState);

				break;
			case -14:
				// index, id and action reuse variables declared in earlier branches of the same
				// switch.
				index = stream.getReader().readShort();
				id = stream.getReader().readShort();
				short actionId = stream.getReader().readShort();
				action = stream.getReader().readByte();
				int addedExp = stream.getReader().readInt();
				PondScreen.getInstance();
				PondScreen.onFishAction(index, id, actionId, action, addedExp);
				break;
			case -13:
				byte type = stream.getReader().readByte();
				int collectedGold = stream.getReader().readInt();
				int collectedExp = stream.getReader().readInt();
				PondScreen.getInstance().updatePocket(type, collectedGold, collectedExp);
				break;
			case -12:

				byte type_ = stream.getReader().readByte();
				byte itemId = stream.getReader().readByte();
				// Type 0 carries a short for the amount left. Type 1 passes 0 instead. Other types
				// read nothing further and call nothing.
				if (type_ == 0) {
					short left = stream.getReader().readShort();
					PondScreen.getInstance().onPocketChange(type_, itemId, left);
				} else if (type_ == 1) {
					PondScreen.getInstance().onPocketChange(type_, itemId, 0);
				}
				break;
			case -11:
				int expNow = stream.getReader().readInt();
				PondScreen.getInstance().updateExp(expNow);
				break;
			case -10:
				short nId = stream.getReader().readShort();
				int nBoard = stream.getReader().readInt();
				int nBoardValue = stream.getReader().readInt();
				// A trailing int is read and discarded after the background fields.
				stream.getReader().readInt();
				PondScreen.getInstance().changeBackground(nId, nBoard, nBoardValue);
				break;
			
			case -8:
				// For daily tasks the reward amounts arrive as shorts, followed by an item list
				// whose trailing short is the quantity. A mission list then follows, whose count
				// is a single byte stored into iCount. Category 7 has no case in this switch, so
				// it becomes a plain Item.
				short day = stream.getReader().readShort();
				short gold = stream.getReader().readShort();
				short dina = stream.getReader().readShort();
				short exp = stream.getReader().readShort();
				short iCount = stream.getReader().readShort();
				Vector vecItems = new Vector();
				for (int i = 0; i < iCount; i++) {
					byte gid = stream.getReader().readByte();
					short rid = stream.getReader().readShort();
					Item item = null;
					switch (gid) {
					case 0:
					case 8:
						item = new Fish();
						rid--;
						break;
					case 1:
						item = new PondSlot();
						break;
					case 2:
						item = new Wanderer(rid);
						break;
					case 3:
						item = new TimedCard();
						break;
					case 4:
						item = new InventoryItem();
						break;
					case 5:
						item = new FoodItem();
						break;
					case 6:
						item = new Item();
						break;
					default:
						item = new Item();
						break;
					}
					item.category = gid;

					item.itemId = rid;
					item.quantity = stream.getReader().readShort();
					if (item instanceof Fish) {
						((Fish) item).age = 0;
						((Fish) item).size = 2;
						((Fish) item).updateState();
					}
					
					vecItems.addElement(item);
		
				}

				iCount = stream.getReader().readByte();
				Vector dailyMissions = new Vector();
				for (int i = 0; i < iCount; i++) {
					StatBar descr = new StatBar();

					descr.kind = stream.getReader().readByte();
					descr.name = stream.getReader().readUTF();
					descr.shown = stream.getReader().readShort();
					descr.loadValues(stream.getReader().readUTF());

					dailyMissions.addElement(descr);
				}
				PondScreen.getInstance();
				PondScreen.showDailyTasks(day, dailyMissions ,gold,dina,exp, vecItems);
				break;
			case -7:
				// This kind loads a whole pond and first marks the player's layout cache as stale.
				// Fields arrive in this order: owner id, slots, animals, owner exp and coins,
				// decorations, and storage only for the player's own pond.
				FishWorldMidlet.player.layoutCached = false;
			
				int ownerId = stream.getReader().readInt();

				short slotCount = readCount(stream);
				PondSlot[] slots = new PondSlot[slotCount];
				
				for (int i = 0; i < slotCount; i++) {
					slots[i] = new PondSlot();
					// Slot ids are sent as longs and narrowed to int. An id of -1 means no further
					// fields for that slot, and a species of -1 means the slot holds no fish.
					slots[i].id = (int) stream.getReader().readLong();
					if(slots[i].id != -1){
						short species = stream.getReader().readShort();
						if(species != -1){
							// An exception while building this fish is printed, and the loop goes
							// on with the next slot.
							try {
								byte fishGender = stream.getReader().readByte();
								
								//load fish
								FishInfo fishInfo = GameDataStore.getInstance().findFishInfo(species,fishGender);
								slots[i].fish = new Fish(fishInfo.id,i,fishGender);
								slots[i].fish.maxSize = fishInfo.baseSize;
								slots[i].fish.size = fishInfo.baseSize;
								slots[i].fish.growthStage = fishInfo.growth;
								slots[i].fish.percent = fishInfo.percent;
								slots[i].fish.name = fishInfo.name;
								
								int petItemId = stream.getReader().readInt();
								slots[i].fish.experience = stream.getReader().readInt();
								slots[i].fish.hunger = stream.getReader().readInt();
								slots[i].fish.health = stream.getReader().readByte();
								slots[i].fish.moveSpeed = fishInfo.moveSpeed;
								slots[i].fish.setPetItem(petItemId);
								slots[i].fish.sleepTime = stream.getReader().readShort();
								slots[i].fish.mood = stream.getReader().readByte();
								slots[i].fish.updateState();
								// Only species 35, 36 and 37 carry the extra days-left short.
								if (species == 35
										|| species == 36 || species == 37) {
									short daysLeft = stream.getReader().readShort();
									slots[i].fish.setDaysLeft(daysLeft);
								}
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
				}

				short animalCount = readCount(stream);
				
				Vector animals = new Vector();
				Wanderer animal;
				
				for (int i = 0; i < animalCount; i++) {
					// Each animal copies its name, speed and category from the catalog entry for
					// its id. One byte is skipped, and lifeSpan is set to 1.
					short animalId = stream.getReader().readShort();
					animal = new Wanderer(animalId);
					AnimalInfo animalInfo = GameDataStore.getInstance()
							.findAnimalInfo(animalId);
					animal.name = animalInfo.name;
					animal.speed = animalInfo.speed;
					animal.category = animalInfo.category;
					stream.getReader().readByte();
					animal.active = stream.getReader().readBoolean();
					animal.lifeSpan = 1;
					animals.addElement(animal);
				}
				// Owner exp and coins are longs; the coins are narrowed to int when passed to
				// enter.
				long ownerExp = stream.getReader().readLong();
				long coins = stream.getReader().readLong();


			

				short decorationCount = readCount(stream);
				// A decoration id of -1 leaves that array entry null and has no further fields.
				// Other ids read a remaining time and a state, save the state as initialState, and
				// then start.
				TimedCard[] decorations = new TimedCard[decorationCount];
				for (int i = 0; i < decorationCount; i++) {
					short decorationId = stream.getReader().readShort();
					if(decorationId != -1){
						ToyInfo toyInfo = GameDataStore.getInstance()
								.findToyInfo(decorationId);
						decorations[i] = new TimedCard(toyInfo, i);
						int remainingTime = stream.getReader().readInt();
						decorations[i].setRemainingTime(remainingTime);
						decorations[i].state = stream.getReader().readByte();
						
						decorations[i].initialState = decorations[i].state;
						
						decorations[i].start();
					}
					
				}
				
				// Storage is present only when the pond belongs to the current player; for any
				// other owner the packet ends after the decorations.
				if (ownerId == FishWorldMidlet.player.id) {
					short storageCount = stream.getReader().readShort();
					Vector storageItems = new Vector();
					for (int i = 0; i < storageCount; i++) {
						Item item = null;

						byte gid = stream.getReader().readByte();
						switch (gid) {
						case 0:
							item = new Fish();
							break;
						case 1:
							item = new PondSlot();
							((PondSlot) item).fish = null;
							break;
						case 2:
							// This Wanderer is built from the category byte, because the item id
							// is read only after the switch.
							item = new Wanderer(gid);
							break;
						case 3:
							item = new TimedCard();
							break;
						case 4:
							item = new InventoryItem();
							break;
						case 5:
							item = new FoodItem();
							break;
						case 6:
							item = new TimedCard();
							break;
						case 7:
							item = new ItemSprite();
							break;
						case 8:
							item = new Fish();
							break;
						default:
							break;
						}
						item.category = gid;

						item.itemId = stream.getReader().readShort();
						item.quantity = stream.getReader().readInt();
						// Avatar items (category 7) whose id equals avatarId + 1 have their
						// quantity lowered by one. With that rule, 2 becomes 1, and 1 becomes 0,
						// which the filter below then drops.
						if (gid == 7
								&& item.itemId == FishWorldMidlet.player.avatarId + 1) {
							item.quantity--;
						}

						// Only entries with a positive id and a positive quantity are kept.
						if (item.itemId > 0 && item.quantity > 0)
							storageItems.addElement(item);

					}

					// The store is refreshed first, and then it receives the storage items.
					GameDataStore.getInstance().refreshAll();
					GameDataStore.getInstance().distributeItems(storageItems);
				}
				// enter receives the decoded pond, and resetScreen runs after it.
				PondScreen.getInstance().enter(ownerId,
						slots,animals,decorations,(int)coins,ownerExp);
				PondScreen.getInstance().resetScreen();

				break;

			case -6:

				// Each visible player is read with gender, score and contact fields, in an order
				// that differs from the ranking entries.
				short playerCount = stream.getReader().readShort();
				Vector players = new Vector();
				for (int i = 0; i < playerCount; i++) {
					Player player = new Player();
					player.id = stream.getReader().readInt();
					player.name = stream.getReader().readUTF();
					player.gender = stream.getReader().readByte();
					player.level = stream.getReader().readInt();
					player.levelText = "Lv " + player.level;
					player.currency[0] = stream.getReader().readInt();
					player.currency[1] = stream.getReader().readInt();
					player.isFriend = stream.getReader().readBoolean();
					player.avatarId = stream.getReader().readInt() - 1;
					player.score = stream.getReader().readInt();
					player.contact = stream.getReader().readUTF();
					player.label = " " + player.level;

					players.addElement(player);
				}
				PondScreen.getInstance().showPlayers(players);

				break;

			case -5:
				// One catalog arrives per packet. The matching reader parses and stores it, and
				// the matching load call follows. Then, for every type including unknown ones, the
				// line flag is cleared, images of that type are loaded and all data is refreshed.
				byte catalogType = stream.getReader().readByte();
				switch (catalogType) {
				case 0:
					readFishInfos(stream);
					GameDataStore.getInstance().loadFishInfos();
					break;
				case 1:
					readPotInfos(stream);
					GameDataStore.getInstance().loadPotInfos();
					break;
				case 2:
					readAnimalInfos(stream);
					GameDataStore.getInstance().loadAnimalInfos();
					break;
				case 3:
					readToyInfos(stream);
					GameDataStore.getInstance().loadToyInfos();
					break;
				case 4:
					readGroceryInfos(stream);
					GameDataStore.getInstance().loadGroceryInfos();
					break;
				case 5:
					readFertilizerInfos(stream);
					GameDataStore.getInstance().loadFertilizerInfos();
					break;
				case 6:
					readSpecialItems(stream);
					GameDataStore.getInstance().loadSpecialItems();
					break;
				case 7:
					readAvatarInfos(stream);
					GameDataStore.getInstance().loadAvatarInfos();
					break;
				default:
					break;
				}

				GameDataStore.linesBuilt = false;
				GameDataStore.getInstance().loadImagesOfType(catalogType);
				GameDataStore.getInstance().refreshAll();
				break;

			case -4:
				// Each catalog version entry is a category byte, a name and an int version. The
				// list goes to checkCatalogVersions.
				byte cardCount = stream.getReader().readByte();
				Vector cards = new Vector();

				for (int i = 0; i < cardCount; i++) {
					Card card = new Card();

					card.category = stream.getReader().readByte();
					card.name = stream.getReader().readUTF();
					card.version = stream.getReader().readInt();

					cards.addElement(card);
				}
				GameDataStore.getInstance().checkCatalogVersions(cards);

				break;
			case -3:

				try {
				
					// The current player is replaced with a new Player filled from the login
					// fields, and the pond selection is cleared. A failure inside the try is
					// printed, and the lines after it still run.
					FishWorldMidlet.player = null;
					PondScreen.getInstance().selection=null;
					
					FishWorldMidlet.player = new Player();
					FishWorldMidlet.player.id = stream.getReader().readInt();
					FishWorldMidlet.player.name = stream.getReader().readUTF();
					FishWorldMidlet.player.level = stream.getReader().readInt();
					FishWorldMidlet.player.label = " " + FishWorldMidlet.player.level;
					FishWorldMidlet.player.levelText = "Lv " + FishWorldMidlet.player.level;
					FishWorldMidlet.player.currency[0] = stream.getReader().readInt();
					FishWorldMidlet.player.currency[1] = stream.getReader().readInt();
					FishWorldMidlet.player.avatarId = stream.getReader().readInt() - 1;
					FishWorldMidlet.player.profileStatus = stream.getReader().readUTF();
					FishWorldMidlet.player.profileTitle = stream.getReader().readUTF();
					FishWorldMidlet.player.profileNote = stream.getReader().readUTF();
					FishWorldMidlet.player.exp = stream.getReader().readInt();

					FishWorldMidlet.player.fullName = stream.getReader().readUTF();
					FishWorldMidlet.player.contact = stream.getReader().readUTF();
					FishWorldMidlet.player.address = stream.getReader().readUTF();
					FishWorldMidlet.player.gender = stream.getReader().readByte();
					
					FishWorldMidlet.player.serverCode = stream.getReader().readShort();
					// The forum url and secret come from the midlet's statics, not from the
					// packet.
					FishWorldMidlet.player.forumUrl = FishWorldMidlet.forumUrl;
					FishWorldMidlet.player.secret = FishWorldMidlet.forumSecret;
				
					// initialize runs only after every field above is set.
					FishWorldMidlet.player.initialize();
	
				} catch (Throwable ex) {
					ex.printStackTrace();
				}

				// After the player is set up, a locally stored status string is attached and
				// catalog versions are requested from the server.
				FishWorldMidlet.player.addFriendStatus = RandomUtil.readString("addFriendStatus");
				NetworkClient.getInstance().requestCatalogVersions();
				break;

			case -2:
				// The title gets the player's name and server code, and with a partner id also the
				// default server code and partner id. For example, title "T" for player "Bo" on
				// code 2 with partner "p" and default code 1 becomes "T Bo 2 1 p".
				String messageTitle = stream.getReader().readUTF();
				messageTitle = messageTitle + " " + FishWorldMidlet.player.name + " "
						+ FishWorldMidlet.player.serverCode;
				String messageBody = stream.getReader().readUTF();
				if (FishWorldMidlet.partnerId != null && FishWorldMidlet.partnerId.length() > 0) {
					messageTitle += " " + FishWorldMidlet.defaultServerCode + " "
							+ FishWorldMidlet.partnerId;

				}
				FishWorldMidlet.sendMessage(messageTitle, messageBody);
				break;
			case -1:
				// Account name and password are stored in LoginScreen's static fields.
				LoginScreen.accountName = stream.getReader().readUTF();
				LoginScreen.accountPassword = stream.getReader().readUTF();
				break;
			case 0:
				fallbackHandler = null;
				break;
			default:
				// With no fallback set, packets of unhandled kinds are ignored.
				if (fallbackHandler != null) {
					fallbackHandler.onPacket(stream);
				}
				break;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads a short count of special items. Each item is a byte id, a name and a skipped string,
	 * tagged type 6, and indexed by its position in the list. No image is read for this catalog.
	 */
	private static void readSpecialItems(Packet stream) throws IOException {
		short num = stream.getReader().readShort();
		Vector specialItems = new Vector();

		for (int i = 0; i < num; i++) {

			Card item = new Card();

			item.type = 6;
			item.itemId = stream.getReader().readByte();
			item.name = stream.getReader().readUTF();
			item.setIndex(i);
			stream.getReader().readUTF();
			specialItems.addElement(item);
		}
		GameDataStore.getInstance().setSpecialItems(specialItems);
	}

	/**
	 * The image comes before the entries and is cut into equal-height frames, one per fertilizer.
	 * For example, a 40x200 image with 5 fertilizers gives 40x40 frames, stored as foodSprite.
	 * Each entry then carries id, icon, name, effect, two prices and required level.
	 */
	private void readFertilizerInfos(Packet stream) throws IOException {
		short fertilizers = stream.getReader().readShort();
		Image ims = loadImage(stream, "FoodImage", fertilizers);
		if (ims != null) {
			Assets.instance.foodSprite = new Sprite(ims,ims.getWidth(), ims.getHeight() / fertilizers);
		}

		FertilizerInfo fertilizerInfo;
		Vector fertilizerInfoItem = new Vector();
		for (int i = 0; i < fertilizers; i++) {
			fertilizerInfo = new FertilizerInfo();
			fertilizerInfo.type = 5;

			fertilizerInfo.itemId = stream.getReader().readByte();

			fertilizerInfo.iconId = stream.getReader().readShort();
			fertilizerInfo.name = stream.getReader().readUTF();
			fertilizerInfo.effect = stream.getReader().readByte();
			fertilizerInfo.prices[0] = stream.getReader().readInt();
			fertilizerInfo.prices[1] = stream.getReader().readInt();
			fertilizerInfo.requiredLevel = stream.getReader().readShort();
			fertilizerInfo.setIndex(i);
			fertilizerInfoItem.addElement(fertilizerInfo);
		}
		GameDataStore.getInstance().setFertilizerInfos(fertilizerInfoItem);
	}

	/**
	 * Works the same way as the fertilizer reader: a shared image cut into one frame per grocery,
	 * then id, icon, name, two prices and an effect value for each entry.
	 */
	private void readGroceryInfos(Packet stream) throws IOException {
		short groceries = stream.getReader().readShort();

		Image im = loadImage(stream, "GroceryImage", groceries);
		if (im != null) {
			Assets.instance.grocerySprite = new Sprite(im,
					im.getWidth(), im.getHeight() / groceries);
		}

		GroceryInfo groceryInfo;
		Vector vGroceryInfo = new Vector();
		for (int i = 0; i < groceries; i++) {
			groceryInfo = new GroceryInfo();
			groceryInfo.type = 4;

			groceryInfo.itemId = stream.getReader().readByte();

			groceryInfo.iconId = stream.getReader().readShort();
			groceryInfo.name = stream.getReader().readUTF();
			groceryInfo.prices[0] = stream.getReader().readInt();
			groceryInfo.prices[1] = stream.getReader().readInt();
			groceryInfo.effectValue = stream.getReader().readInt();
			groceryInfo.setIndex(i);
			vGroceryInfo.addElement(groceryInfo);
		}
		GameDataStore.getInstance().setGroceryInfos(vGroceryInfo);
	}

	
	/**
	 * Here the entries come first and the image follows, cut into one frame per avatar. After its
	 * icon id is read, each entry's itemId is set to that icon id.
	 */
	private void readAvatarInfos(Packet stream) throws IOException {
		short avatars = stream.getReader().readShort();
		Vector vAvatarInfo = new Vector();
		for (int i = 0; i < avatars; i++) {
			AvatarInfo avatarInfo = new AvatarInfo();
			avatarInfo.type = 7;

			avatarInfo.itemId = stream.getReader().readShort();
			avatarInfo.name = stream.getReader().readUTF();
			avatarInfo.prices[0] = stream.getReader().readInt();
			avatarInfo.prices[1] = stream.getReader().readInt();
			avatarInfo.iconId = stream.getReader().readShort();
			avatarInfo.itemId = avatarInfo.iconId;
			avatarInfo.setIndex(i);
			vAvatarInfo.addElement(avatarInfo);
		}

		Image im = loadImage(stream, "AvatarImage", avatars);
		if (im != null) {
			Assets.instance.avatarSprite = new Sprite(im,
					im.getWidth(), im.getHeight() / avatars);
		}
		
		GameDataStore.getInstance().setAvatarInfos(vAvatarInfo);
	}

	/**
	 * Saves the toy count under key 3, then reads a shared toy image. Next, each toy brings its
	 * fields and its own image, saved under a key built from type and id, such as "3_12". That
	 * image is cut into frameCount frames and stored in toySprites at the toy's list position.
	 */
	private void readToyInfos(Packet stream) throws IOException {
		short toys = readCount(stream);
		GameDataStore.getInstance();
		GameDataStore.saveIntValue(3, toys);

		Image im = loadImage(stream, "ToyImage", toys);
		if (im != null) {
			Assets.instance.toySprite = new Sprite(im, im.getWidth(), im.getHeight() / toys);
		}
		Assets.instance.toySprites = new Sprite[toys];
		ToyInfo toyInfo;
		Vector vToyInfo = new Vector();
		for (int i = 0; i < toys; i++) {
			toyInfo = new ToyInfo();
			toyInfo.type = 3;

			toyInfo.itemId = stream.getReader().readByte();

			toyInfo.iconId = stream.getReader().readShort();
			toyInfo.name = stream.getReader().readUTF();
			toyInfo.prices[0] = stream.getReader().readInt();
			toyInfo.prices[1] = stream.getReader().readInt();
			toyInfo.requiredLevel = stream.getReader().readShort();
			toyInfo.validDays = stream.getReader().readShort();
			toyInfo.frameCount = stream.getReader().readByte();
			Image im1 = loadImage(stream, toyInfo.type + "_" + toyInfo.itemId,toyInfo.frameCount);
			if (im1 != null) {
				Assets.instance.toySprites[i] = new Sprite(im1, im1.getWidth(),im1.getHeight() / toyInfo.frameCount);
			}
			toyInfo.setIndex(i);
			vToyInfo.addElement(toyInfo);
		}
		GameDataStore.getInstance().setToyInfos(vToyInfo);
	}

	/**
	 * Saves the count under key 2 and sizes creatureSprites to match. Each animal's image is cut
	 * into three frames, and initSprite is called only when an image arrived.
	 */
	private void readAnimalInfos(Packet stream) throws IOException {
		short animals = readCount(stream);
		Assets.instance.creatureSprites = new Sprite[animals];

		GameDataStore.getInstance();
		GameDataStore.saveIntValue(2, animals);
		AnimalInfo animalInfo;
		Vector vAnimalInfo = new Vector();
		for (int i = 0; i < animals; i++) {
			animalInfo = new AnimalInfo(stream.getReader().readByte());
			animalInfo.type = 2;
			animalInfo.name = stream.getReader().readUTF();
			animalInfo.prices[0] = stream.getReader().readInt();
			animalInfo.prices[1] = stream.getReader().readInt();
			animalInfo.requiredLevel = stream.getReader().readShort();
			animalInfo.frameCount = stream.getReader().readByte();
			animalInfo.speed = stream.getReader().readShort();
			animalInfo.kind = stream.getReader().readByte();
			animalInfo.setIndex(i);
			Image im1 = loadImage(stream, animalInfo.type + "_" + animalInfo.itemId,3);
			if (im1 != null) {
				Assets.instance.creatureSprites[i] = new Sprite(im1, im1.getWidth(),	im1.getHeight() / 3);
				animalInfo.initSprite();
			}
			vAnimalInfo.addElement(animalInfo);
		}
		GameDataStore.getInstance().setAnimalInfos(vAnimalInfo);
	}

	/**
	 * Each pot is only a short id, kept in an AvatarInfo with type 1. No image is read.
	 */
	private static void readPotInfos(Packet stream) throws IOException {
		short count = stream.getReader().readShort();
		Vector potInfos = new Vector();

		for (int i = 0; i < count; i++) {
			AvatarInfo potInfo = new AvatarInfo();

			potInfo.type = 1;
			potInfo.itemId = stream.getReader().readShort();
			potInfos.addElement(potInfo);
		}

		GameDataStore.getInstance().setPotInfos(potInfos);
	}

	/**
	 * Sets Fish.count and saves the count under key 0. Each fish's image is cut into three frames
	 * and stored at that fish's list position in fishSprites.
	 */
	private void readFishInfos(Packet stream) throws IOException {
		short fishes = readCount(stream);
		Fish.count = fishes;
		GameDataStore.getInstance();
		GameDataStore.saveIntValue(0, fishes);
		// one extra slot for the fallback sprite
		Assets.instance.fishSprites = new Sprite[fishes + 1];
		FishInfo fishInfo;
		Vector vFishInfo = new Vector();
		for (int i = 0; i < fishes; i++) {
			short fishId = stream.getReader().readShort();
			fishInfo = new FishInfo(fishId);
			fishInfo.type = 0;
			fishInfo.name = stream.getReader().readUTF();
			fishInfo.iconId = stream.getReader().readShort();
			fishInfo.devTime = stream.getReader().readShort();
			fishInfo.prices[0] = stream.getReader().readInt();
			fishInfo.prices[1] = stream.getReader().readInt();
			fishInfo.baseSize = stream.getReader().readShort();
			fishInfo.moveSpeed = stream.getReader().readShort();
			fishInfo.sellPrice = stream.getReader().readInt();
			fishInfo.level = stream.getReader().readShort();
			fishInfo.percent = stream.getReader().readInt();
			fishInfo.growth = stream.getReader().readShort();
			Image im1 = loadImage(stream, fishInfo.type + "_" + fishInfo.id,3);

			if (im1 != null) {

				Assets.instance.fishSprites[i] = new Sprite(im1,
						im1.getWidth(), im1.getHeight() / 3);
			} else {
				// When the packet carries no image for this fish, the built-in image at the same
				// list position is used instead.
				Image im = ImageLoader.createImage(Assets.instance.defaultFishImages[i]);
				Assets.instance.fishSprites[i] = new Sprite(im,
						im.getWidth(), im.getHeight() / 3);

			}

			fishInfo.loadSprite();
			fishInfo.setIndex(i);
			vFishInfo.addElement(fishInfo);
		}

		// The last slot, at index fishes, gets the young-fish image cut into three frames.
		Image imTemp = Assets.instance.youngFishImage;
		Assets.instance.fishSprites[fishes] = new Sprite(imTemp, imTemp
				.getWidth(), imTemp.getHeight() / 3);
		GameDataStore.getInstance().setFishInfos(vFishInfo);

	}

	/**
	 * Shows a fixed message when the connection cannot be made.
	 */
	@Override
	public final void onConnectFailed() {
		main.GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
	}

	/**
	 * Asks for confirmation through a ReconnectAction built with this handler.
	 */
	@Override
	public final void onConnectionLost() {
		/* reconnect */
		main.GameCanvas.showConfirm("Mất kết nối",
				new ReconnectAction(this));
	}

	/**
	 * Reads a short count and rejects negative values with an IOException, which ends the current
	 * onPacket call. Zero is accepted.
	 */
	private static short readCount(Packet stream) throws IOException {
		short count = stream.getReader().readShort();
		if (count < 0) {
			throw new IOException("Invalid count: " + count);
		}
		return count;
	}

	/**
	 * Reads a short length followed by that many bytes. A negative length or a read error returns
	 * null, and a length of 0 returns an empty array.
	 */
	private static byte[] readBytes(Packet stream) {
		try {
			short length = stream.getReader().readShort();
			if (length < 0) {
				return null;
			}
			byte[] buffer = new byte[length];

			for (int i = 0; i < length; ++i) {
				buffer[i] = stream.getReader().readByte();
			}

			return buffer;
		} catch (IOException ex) {
			return null;
		}
	}

	/**
	 * An opcode byte of -1 means no image follows, and null is returned. Any other value is
	 * followed by length-prefixed bytes, which are decoded into an image and also saved under key
	 * with count. A read error returns null.
	 */
	private Image loadImage(Packet stream, String key,
			int count) {
		try {
			byte opcode = stream.getReader().readByte();
			if (opcode != -1) {
				byte[] data = readBytes(stream);
				if (data == null) {
					return null;
				}

				Image _image = ImageLoader.createImage(data);
				GameDataStore.getInstance();
				GameDataStore.saveBytesWithCount(data, key,
						count);
				return _image;
			}
		} catch (IOException ex) {
		}
		return null;
	}
}
