/*
 * Holds one game table's state: the seated Player objects, the room and table numbers, the owner,
 * the stake, the ready and playing flags, and a short chat log. Calls that change seats and flags
 * come in from outside, and initTable and tryStart finish through updateMenu. updateMenu picks the
 * two soft keys from the playing, resultsOpen and infoOpen flags and from whether the local player
 * owns the table. The Label actions built here keep a reference to the table and read or change
 * its public fields directly. Typed chat goes through the shared TableChat instance, which records
 * the table it belongs to.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.FishWorldMidlet;

public abstract class GameTable extends BaseScreen implements Refreshable
{
	/**
	 * Indexed by seat. getSeat, findSeat, setStake and applyScore read every slot they loop over,
	 * so those slots must hold a Player.
	 */
	public Player[] seats;
	public Player[] resultSeats;
	public MoveState[] seatLayouts;
	public int seatCount = 2;
	public boolean playing = false;
	public boolean ready = false;
	public byte roomId;
	public byte tableNo;
	public int ownerId;
	/**
	 * ToggleReadyAction and tryStart compare the local player's funds with this stake.
	 */
	public int minStake;
	private Image background;
	private Label startButton = new Label("B\u1eaft \u0111\u1ea7u", new ReadyCheckAction(this));
	private Label readyButton = new Label("S\u1eb5n s\u00e0ng", new ToggleReadyAction(this));
	private Label menuButton = new Label("Menu", new LobbyMenuAction(this));
	private Label seatMenuButton = new Label("Menu", new TableMenuAction(this));
	public boolean clockStopped = true;
	/**
	 * While resultsOpen or infoOpen is true, updateMenu leaves the soft keys alone.
	 * CloseInfoAction clears infoOpen and then calls updateMenu again.
	 */
	public boolean resultsOpen = false;
	public boolean infoOpen = false;
	protected Label chooseButton;
	public String tableName;
	private Vector chatLog = new Vector();
	private boolean chatDirty = false;

	/**
	 * Player arrays and layouts are all sized by the constructor argument, so seatCount must match
	 * the table's real capacity.
	 */
	public GameTable(int seatCount)
	{
		this.seatCount = seatCount;
		this.seats = new Player[this.seatCount];
		this.resultSeats = new Player[this.seatCount];
		this.seatLayouts = new MoveState[this.seatCount];

		for (int i = 0; i < this.seatLayouts.length; i++)
		{
			this.seatLayouts[i] = new MoveState();
			// Seat 0 is at x=8 and seat i at 8 + i*(width-16)/4. On a 240-pixel screen, seats 1
			// and 2 land at 64 and 120.
			this.seatLayouts[i].posX =  (i == 0 ? 8 : 8 + i * (main.GameCanvas.screenWidth - 16) / 4);
			this.seatLayouts[i].posY =  (TextDraw.font.getHeight() + 3);
		}

		this.chatDirty = false;
		this.playing = false;
		this.background = Image.createImage(main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);

		Graphics g = background.getGraphics();
		g.setColor(0x8BE2FF);
		g.fillRect(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
	}

	/**
	 * Returns the first seat whose id matches, or null; every slot in seats must be non-null
	 * or this throws.
	 */
	private Player findSeat(int id)
	{
		int len = this.seats.length;
		
		for (int i = 0; i < len; i++)
		{
			if (this.seats[i].id == id)
			{
				return this.seats[i];
			}
		}

		return null;
	}

	public void onEnter()
	{
		super.onEnter();
	}

	// Ages the chat lines and drops those that have been shown long enough.
	public void update()
	{        
		TableChat.getInstance().chatField.update();
		if (chatLog != null) {
        
        for (int i = 0; i < chatLog.size(); i++)
        {
            InfoRow row = (InfoRow)chatLog.elementAt(i);
            // Each call ages a row by one, and the row is removed on the call that takes its index
            // to 51. i is stepped back so the row that shifts into slot i is not skipped.
            if (++row.index > 50) {
                chatLog.removeElementAt(i);
                i--;
            }
        }
		}
	}

	public final void onDigitKey(int key)
	{
		TableChat.getInstance().chatField.handleKey(key);

		// The table is recorded as current only when the chatField holds typed text.
		if (!TableChat.getInstance().chatField.getText().equals("")) {
			TableChat.getInstance().currentTable = this;
			TableChat.getInstance().chatPending = true;
		}

		super.onDigitKey(key);
	}

	public void handleInput()
	{
		// Select with a typed chat line sends the line instead of the centre key.
		TableChat client = TableChat.getInstance();
		if (client.chatPending && client.currentTable == this && main.GameCanvas.keyPressed[5]) {
			// Returning before super.handleInput keeps this press from also acting on the screen.
			// Clearing the text and chatPending hides the line in paintChat.
			main.GameCanvas.flushInput();
			sendChat(client.chatField.getText());
			client.chatField.setText("");
			client.chatPending = false;
			return;
		}
		super.handleInput();
	}

	public void paint(Graphics g)
	{   
		// Undoes any translation left on the shared Graphics and clips to the whole screen, so the
		// drawing below starts at the top-left corner.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);

		CardRenderer.drawBox(g, 0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight - main.GameCanvas.footerHeight, 0x54BD01, 0, 0);

		g.setColor(0x25684D);
		g.fillRect(5, TextDraw.font.getHeight(), main.GameCanvas.screenWidth - 10, main.GameCanvas.screenHeight - TextDraw.font.getHeight() - main.GameCanvas.footerHeight - 7);
		g.setColor(0xA5E201);
		g.fillRect(6, TextDraw.font.getHeight() + 1, main.GameCanvas.screenWidth - 12, main.GameCanvas.screenHeight - TextDraw.font.getHeight() - main.GameCanvas.footerHeight - 9);

		if (PondScreen.unreadMessages > 0)
		{
			TextDraw.drawText(g, PondScreen.unreadMessages + " ", main.GameCanvas.screenWidth - Assets.instance.coinImage.getWidth() - 3, 2, 0xFFFF00, 0, Graphics.RIGHT);
			g.drawImage(Assets.instance.coinImage, main.GameCanvas.screenWidth - Assets.instance.coinImage.getWidth() - 5, 2, 0);
		}

		super.paint(g);
	}

	/**
	 * An out-of-range index leaves the seats untouched, but s is still unlocked and cleared of
	 * premium, so s must not be null.
	 */
	public final void setSeat(Player s, int index)
	{
		if ((index >= 0) && (index < this.seatCount)) {
			this.seats[index] = s;
		}

		s.locked = false;
		s.premium = false;
	}

	private void leaveTable()
	{
		
		// Leaving and rejoining both use the roomId and tableNo still stored, so these must be
		// current when this runs.
		clockStopped = true;
		main.GameCanvas.showWait("wapsite.example");
		NetworkClient.getInstance().leaveRoom(this.roomId, this.tableNo);
		NetworkClient.getInstance().joinRoom(this.roomId);
	}

	/**
	 * The list fills seats from index 0, so it must not hold more than seatCount entries; the seat
	 * whose id equals seat is marked premium.
	 */
	public void initTable(byte room, byte tableNo, Vector players, int ownerId, int stake, String name)
	{        
		// The base reset runs first, then the ready state and button text are cleared. Slots past
		// players.size() keep the Player they held before.
		super.reset();
		this.playing = false;
		this.ready = false;
		this.readyButton.text = "S\u1eb5n s\u00e0ng";

		for (int i = 0; i < players.size(); i++)
		{
			this.seats[i] = ((Player)players.elementAt(i));

			if (this.seats[i].id == ownerId)
			{
				this.seats[i].premium = true;
			}
		}

		this.roomId = room;
		this.tableNo = tableNo;
		this.minStake = stake;
		this.updateMenu(ownerId);
		this.tableName = name;
		System.gc();
	}

	/**
	 * The local player's own seat is never cleared; other seats are reset to empty, with id
	 * -1 marking a free seat.
	 */
	public final void removeSeat(int playerId)
	{
		Player s = getSeat(playerId);
		if ((s != null) && (s.id != FishWorldMidlet.player.id)) {
			s.id =  (-1);
			s.name = "";
			s.stake =  0;
			s.locked = false;
			s.premium = false;
		}
	}

	/**
	 * A new stake clears the locked ready mark on the first seatCount seats and resets the local
	 * ready flag and button text.
	 */
	public final void setStake(int amount)
	{
		this.minStake = amount;

		for (int i = 0; i < this.seatCount; i++)
		{
			this.seats[i].locked = false;
		}

		this.readyButton.text = "S\u1eb5n s\u00e0ng";
		this.ready = false;
	}

	/**
	 * Only the first seatCount slots are searched and the first match is returned. An id of -1
	 * therefore finds the first empty seat, and no match gives null.
	 */
	public final Player getSeat(int playerId)
	{
		for (int i = 0; i < this.seatCount; i++)
		{
			if (this.seats[i].id == playerId)
			{
				return this.seats[i];
			}
		}

		return null;
	}

	/**
	 * If currency[0] is below the stake, the player leaves the table. Either way, ready, playing
	 * and the player's lock are cleared and updateMenu restores the pre-game soft keys.
	 */
	public final void tryStart()
	{
		if (FishWorldMidlet.player.currency[0] <  this.minStake) {
			leaveTable();
		}

		this.ready = false;
		this.playing = false;
		FishWorldMidlet.player.locked = false;
		updateMenu(this.ownerId);
		this.readyButton.text = "S\u1eb5n s\u00e0ng";
	}

	/**
	 * Sets the in-game soft keys directly, without the resultsOpen and infoOpen check that
	 * updateMenu makes.
	 */
	public final void beginPlaying()
	{
		this.playing = true;
		this.leftCommand = this.chooseButton;
		this.rightCommand = this.menuButton;
	}

	/**
	 * The given player becomes the owner and is locked and premium; soft keys are not touched while
	 * the invite or info view is open.
	 */
	public final void updateMenu(int playerId)
	{
		this.ownerId = playerId;
		Player s = getSeat(playerId);

		if (s != null)
		{
			s.locked = true;
			s.premium = true;
		}

		if (this.playing)
		{
			if ((!this.resultsOpen) && (!this.infoOpen)) {
				this.leftCommand = this.chooseButton;
				this.rightCommand = this.menuButton;
			}

			return;
		}

		if ((!this.resultsOpen) && (!this.infoOpen)) {
			// The owner gets start and the seat menu; everyone else gets ready and the
			// lobby menu.
			if (this.ownerId == FishWorldMidlet.player.id)
			{
				this.rightCommand = this.seatMenuButton;
				this.leftCommand = this.startButton;
			} else
			{
				this.rightCommand = this.menuButton;
				this.leftCommand = this.readyButton;
			}
		}
	}

	/**
	 * locked holds each seat's ready mark. For the local player, the ready flag, dialog and button
	 * text follow as well; unknown ids are ignored.
	 */
	public final void setSeatReady(int playerId, boolean isReady)
	{
		Player s = getSeat(playerId);
		if (s != null)
		{
			s.locked = isReady;

			if (s.id == FishWorldMidlet.player.id) {
				this.ready = isReady;
				main.GameCanvas.closeDialog();

				if (this.ready) {
					this.readyButton.text = "Kh\u00f4ng s\u1eb5n s\u00e0ng";
				} else {
					this.readyButton.text = "S\u1eb5n s\u00e0ng";
				}
			}
		}
	}

	public final void applyScore(int playerId, int score, String cause)
	{
		int seatIndex = -1;
		int len = this.seats.length;
		for (int i = 0; i < len; i++)
		{
            
			if (this.seats[i].id == playerId)
			{
				seatIndex = i;
				break;
			}

            
		}

		Player s = findSeat(playerId);

		if (seatIndex != -1)
		{
			FloatingText f = new FloatingText();
			// The cause appears at the seat's position and the score 10 pixels below it.
			f.show(cause, this.seatLayouts[seatIndex].posX, this.seatLayouts[seatIndex].posY, 16776960, 0);

			f = new FloatingText();
			f.show(new StringBuffer().append(score).toString(), this.seatLayouts[seatIndex].posX, this.seatLayouts[seatIndex].posY + 10, 16776960, 0);
		}

		if (playerId == FishWorldMidlet.player.id) {
			FishWorldMidlet.player.setGold(FishWorldMidlet.player.getGold(0) + score, 0);
		}

		if (s != null) {
			s.setGold(s.getGold(0) + score, 0);
		}
	}

	public final void sendChat(String text)
	{
		// Whitespace-only text is dropped. Otherwise the line goes to the server and is echoed
		// into the local log at once under the local player's id.
		if (text.trim().equals("")) {
			return;
		}

		NetworkClient.getInstance().sendChat(this.roomId, this.tableNo, text);
		addChat(FishWorldMidlet.player.id, text);
	}

	public final void addChat(int playerId, String text)
	{
		// playerId must belong to a seated player, or reading the name of the null result throws.
		Player s = findSeat(playerId);
		InfoRow row = new InfoRow(s.name, text);
		this.chatLog.addElement(row);

		if (this.chatLog.size() > 4)
			this.chatLog.removeElementAt(0);
	}

	public final void paintChat(Graphics g)
	{
        if (this.chatLog != null) {
            // Lines are drawn newest first, upward from just above the footer in 18-pixel steps.
            // With four lines, the oldest sits 54 pixels above the newest.
            int line = main.GameCanvas.screenHeight - main.GameCanvas.footerHeight - 8;
   			for (int i = this.chatLog.size() - 1; i >= 0; i--) {
   				InfoRow row = (InfoRow)this.chatLog.elementAt(i);
   				row.paintRow(g, 10, line);
   				line -= 18;
   			}
		}

		// The chat line being typed, above the soft keys.
		TableChat client = TableChat.getInstance();
		if (client.chatPending && client.currentTable == this) {
			// The shared chat field is placed for this table on every paint: 5 pixels in from each
			// side, and one font height plus 6 above the footer.
			client.chatField.animX = 5;
			client.chatField.y = main.GameCanvas.screenHeight - main.GameCanvas.footerHeight - TextDraw.font.getHeight() - 6;
			client.chatField.width = main.GameCanvas.screenWidth - 10;
			client.chatField.focused = true;
			client.chatField.draw(g);
		}
	}

	public final void paintSeats(Graphics g)
	{
		// Each seated player takes a 35-pixel row, plus 10 pixels of padding. Three players give a
		// 115-pixel panel, 200 wide, centred on screen.
		int panelHeight = 10 + countSeated() * 35;

		CardRenderer.drawPanel(g, (main.GameCanvas.screenWidth - 200) / 2, (main.GameCanvas.screenHeight - panelHeight) / 2, 200, panelHeight);

		int drawX = (main.GameCanvas.screenWidth - 200) / 2 + 10;
		int rowY = (main.GameCanvas.screenHeight - panelHeight) / 2 + 8;

		for (int i = 0; i < this.seats.length; i++) {
			if ((this.seats[i] != null) && (this.seats[i].id != -1)) {
				this.seats[i].drawSummary(g, drawX, rowY);
				rowY += 35;
			}
		}
	}

	private int countSeated()
	{
		int count = 0;

		for (int i = 0; i < this.seats.length; i++) {
			if ((this.seats[i] != null) && (this.seats[i].id != -1))
				count++;
		}

		return count;
	}

	public final void showInviteMenu(Vector members)
	{
		// The list screen is shared, and its invite command casts the selected item to Player, so
		// members must hold Player objects. An empty list shows a message instead.
		main.GameCanvas.closeDialog();
		int count = members.size();

		if (count > 0)
		{
			ItemListScreen.getInstance().setItems(members);

			Label actionButton = new Label("M\u1eddi", new InviteToTableAction(this));
			Label closeBtn = new Label("\u0110\u00f3ng", new CloseInviteListAction(this));
			ItemListScreen.getInstance().openWithAllCommands("M\u1eddi", null, actionButton, closeBtn);
		} else
		{
			main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 ng\u01b0\u1eddi ch\u01a1i");
		}
	}

	/**
	 * Static access to the private leaveTable and countSeated for the action classes in this
	 * package.
	 */
	static void leaveTableOf(GameTable table)
	{
		table.leaveTable();
	}

	static int countSeatedOf(GameTable table)
	{
		return table.countSeated();
	}
}
