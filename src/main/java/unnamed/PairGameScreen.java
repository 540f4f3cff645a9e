/*
 * Runs two board mini games on one shared screen object: mode 2 is a 4x4 memory game where two
 * face-down cards are turned and compared, and mode 3 previews a few cards and then asks the
 * player to pick cells from a larger grid. setMode chooses the mode and layout. The network side
 * then drives the game by calling startBoard or startLevel to deal, and markMatched, showResult
 * and showResults to apply outcomes. Between those calls, update, tickClock, handleInput and
 * select move the cursor, count down the clock and send pairs or picks to the server, while paint
 * draws whichever mode is active. The arrays cardStates, matchedCells, cellStates and pickedCells
 * are the board state that both the input path and paint read.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.FishWorldMidlet;
import main.GameCanvas;

// Mini game screen: mode 2 finds pairs on a 4x4 board, mode 3 picks cells level by level
public final class PairGameScreen extends GameTable
{
		/**
		 * Creates the single screen on the first call and returns it afterwards, so state survives
		 * between games and has to be reset through setMode, onEnter, startBoard or startLevel.
		 */
		public static PairGameScreen getInstance() {
				if (instance == null)
						instance = new PairGameScreen(4);
		return instance;
		}
	private static PairGameScreen instance;

		private int gameMode = -1;
		private Card[] cards;
		private Card[] previewCards;
		// card id per board position
		private int[] cardIds = new int[] {-1,-1,-1, -1,-1,-1, -1,-1,-1, -1,-1,-1, -1,-1,-1,-1};
		// -1 removed, 0 face down, 1 face up
	public int[] cardStates = new int[16];
		// -1 not matched yet, 0 matched
		private int[] matchedCells = new int[]  { -1, -1, -1,-1, -1, -1,-1, -1, -1,-1, -1, -1,-1, -1,-1,-1 };
		private int firstCardId = -1;
		private int secondCardId = -1;
		private int firstPos = -1;
		private int pairRoundTime = 60;
		/**
		 * Number of update calls a wrong pair stays face up; see the timer check in update.
		 */
		private  int wrongPairDelay = 10;
		/**
		 * -1 means no wrong pair is waiting; otherwise it counts update calls since the mismatch.
		 */
		private int wrongPairTimer = -1;
		/**
		 * Holds the cursor values of picked cells in pick order, packed at the front; five slots
		 * cover the largest picksToWin in level, which is 5.
		 */
		private  int[] pickedCells = new int[] { -1, -1,-1, -1, -1 };
		// -1 hidden, 0 shown, 1 picked
		private  int[] cellStates = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1,  -1, -1, -1, -1, -1,-1 };
		/**
		 * Number of round cards mode 3 draws, taken from column 1 of level.
		 */
		private int cardCount = 16;
		private int picksToWin = 3;
		private  int pickCount = 0;
		private int levelWaitTime = 3;
		private int currentLevel = 0;
		// per level: picks to win, card count, start time, round time
		private int[][] level = new int[][] {{1, 4, 2, 4}, {2, 7, 3, 7}, {3, 10, 5, 20}, {5, 11, 8, 30}};
		private boolean previewOver = false;
		private Vector fishInfos;
		private Vector toyInfos;
		private Vector animalInfos;
		private int fishCount = 0;
		private int totalCount = 0;
		private int boardX = 15;
		private int boardY = 0;
		/**
		 * Number of cursor positions; handleInput wraps or clamps the cursor to 0..cursorCount-1.
		 */
		private int cursorCount = 10;
		private int timeLeft = 30;
		private String timeText = "60";
		private int cursor = -1;
		public static Image toolbarImage;
		private static Image clockImage;
		private static Image cursorImage;

		/**
		 * Board width and height, used to centre the board through boardX and boardY.
		 */
		private int seatW = 168;
		private int seatH = 168;
		private BurstEffect burstEffect;
		/**
		 * Screen position of the cursor as last drawn by paint; select starts the burst there, so
		 * it reflects the most recent frame.
		 */
		private int cursorX = 0;
		private int cursorY = 0;
		private Vector popups = new Vector();
		/**
		 * Set when a pair is sent; tickClock checks it before reporting a timeout.
		 */
		private boolean matchSent = false;

		/**
		 * Runs once when the class is first used, so the three images are loaded before any
		 * instance paints.
		 */
		static
		{
				Assets.instance.load();
				toolbarImage = Assets.instance.toolbarImage;
				clockImage = Assets.instance.clockImage;
				cursorImage = Assets.instance.cursorImage;
		}

		private PairGameScreen(int type) {
				super(4);
				chooseButton = new Label("Ch\u1ecdn", new ChooseAction(this));
		}

		/**
		 * update and paint call burstEffect without a null check, and it is created only here, so
		 * setMode must run before either of them.
		 */
		public final void setMode(int index) {
                burstEffect = new BurstEffect();
				gameMode = index;

				if (gameMode == 2)
				{
				cursorCount = 16;
				fishInfos = GameDataStore.getInstance().getFishInfos();
				toyInfos = GameDataStore.getInstance().getToyInfos();
				animalInfos = GameDataStore.getInstance().getAnimalInfos();
				timeLeft = pairRoundTime;
				seatW = 216;
				seatH = 236;
				// Centres the board, e.g. on a 240-pixel-wide screen boardX is (240 - 216) / 2 =
				// 12.
				boardX = (GameCanvas.screenWidth - seatW) / 2;
				boardY = (GameCanvas.screenHeight - seatH) / 2;
				fishCount = fishInfos.size();
				totalCount = toyInfos.size() + fishCount;
				animalInfos.size();
				} else if (gameMode == 3)
				{
						fishInfos = GameDataStore.getInstance().getFishInfos();
						toyInfos = GameDataStore.getInstance().getToyInfos();
						animalInfos = GameDataStore.getInstance().getAnimalInfos();
						seatW = 168;
						seatH = 248;
						// loadLevel reads fishInfos and toyInfos sizes, so the lists are fetched
						// before the call.
						loadLevel();
						timeLeft = levelWaitTime;
				}
				cursor = 0;
		}
		/**
		 * Prepares the current level. currentLevel must already index a row of level, or the
		 * lookups throw.
		 */
		private void loadLevel() {
						pickCount = 0;
						cursor = 1;
						cardCount= level[currentLevel][1];
						picksToWin= level[currentLevel][0];
                        // Level 0 shows cells 1, 3, 4 and 5, four cells that match cursorCount 4.
                        // Each later level opens more of cells 3 to 11 and finally 13. Setting a
                        // cell to 0 also clears a pick mark of 1 left from the previous level.
                        // Cells 0, 2, 12 and 14 are never set here and stay hidden.
                        if (currentLevel==0)
                        {
                        cellStates[1] = 0;
                        cellStates[3] = 0;
						cellStates[4] = 0;
                        cellStates[5] = 0;
                        cellStates[6] = -1;
						cellStates[7] = -1;
						cellStates[8] = -1;
                        cellStates[9] = -1;
						cellStates[10] = -1;
						cellStates[11] = -1;
						cellStates[13] = -1;
                        }
                        else if (currentLevel==1)
                        {
                        cellStates[1] = 0;
                        cellStates[3] = 0;
						cellStates[4] = 0;
                        cellStates[5] = 0;
                        cellStates[6] = 0;
                        cellStates[7] = 0;
						cellStates[8] = 0;
						cellStates[9] = -1;
						cellStates[10] = -1;
						cellStates[11] = -1;
						cellStates[13] = -1;
                        }
                        else if (currentLevel==2)
                        {
						cellStates[1] = 0;
                        cellStates[3] = 0;
						cellStates[4] = 0;
						cellStates[5] = 0;
						cellStates[6] = 0;
						cellStates[7] = 0;
						cellStates[8] = 0;
                        cellStates[9] = 0;
						cellStates[10] = 0;
						cellStates[11] = 0;
                        cellStates[13] = -1;
                        }
                        else
                        {
						cellStates[1] = 0;
						cellStates[3] = 0;
						cellStates[4] = 0;
						cellStates[5] = 0;
						cellStates[6] = 0;
						cellStates[7] = 0;
						cellStates[8] = 0;
						cellStates[9] = 0;
						cellStates[10] = 0;
						cellStates[11] = 0;
                        cellStates[13] = 0;
                        }

						// cursorCount is the cursor range and matches the card count in level, so
						// the two must be changed together.
						if (currentLevel == 0) {
						     seatH = 120;
							 cursorCount = 4;
						} else if (currentLevel == 1) {
							 seatH = 168;
							 cursorCount = 7;
						} else if (currentLevel == 2)
						{
							seatH = 218;
							cursorCount = 10;
						} else if (currentLevel >= 3)
						{
							seatH = 230;
							cursorCount = 11;
						}

						// Clears picks from the previous level so select fills from slot 0 again.
						for (int i = 0; i < pickedCells.length; i++) {
							pickedCells[i] = -1;
						}

						fishCount = fishInfos.size();
						totalCount = toyInfos.size() + fishCount;
						animalInfos.size();
						// Example: a 240x320 screen on level 0 gives boardX (240 - 168) / 2 = 36
						// and boardY (320 - 120) / 2 - 28 = 102.
						boardX = (GameCanvas.screenWidth - seatW) / 2;
						boardY = (GameCanvas.screenHeight - seatH) / 2 - 14 * 2;
		}

		/**
		 * Prepares the screen before the superclass sets up the table: onEnter resets the clock
		 * and board, the transition offset starts below the screen, and held keys are cleared so a
		 * key pressed on the previous screen does not move the cursor here.
		 */
		public final void initTable(byte room, byte tableNo, Vector players, int ownerId, int stake, String name) {
				onEnter();
				ScreenTransition.offset = GameCanvas.screenHeight + 50;

				for (int i = 0; i < GameCanvas.keyPressed.length; i++) {
					if (GameCanvas.keyPressed[i])
						GameCanvas.keyPressed[i] = false;
				}
				super.initTable(room, tableNo, players, ownerId, stake, name);
		}
		public final void update() {
			// Eases the offset toward 0; (-offset) >> 1 rounds toward negative infinity, so 5
			// becomes 2, then 1, then 0.
			if (ScreenTransition.offset != 0)
				ScreenTransition.offset += -ScreenTransition.offset >> 1;
			// A negative offset stops at -1 because 1 >> 1 is 0, so it is snapped to 0 here.
			if (ScreenTransition.offset == -1)
				ScreenTransition.offset = 0;
		burstEffect.update();

		if (gameMode != 3) {
				 // wrongPairTimer is -1 when no wrong pair is waiting. It counts from 0, so both cards
				 // turn back after 11 frames when wrongPairDelay is 10.
				 if (wrongPairTimer >= 0) {
				 wrongPairTimer++; // delay before a wrong pair is turned back
				 }
				 if (wrongPairTimer > wrongPairDelay){
				 // Turns back the first card and the card at cursor; resetDataCard then clears the
				 // chosen ids and rebuilds every cell from matchedCells.
				 cardStates[firstPos] = 0;
				 cardStates[cursor] = 0;
				 wrongPairTimer = -1;
				 resetDataCard();
				 }
		}

			// Updates popups and drops finished ones; u-- keeps the loop from skipping the element
			// that shifts into the removed slot.
			for (int u = 0; u < this.popups.size(); u++) {
				ParticleEffect b = (ParticleEffect) this.popups.elementAt(u);
				b.update();
				if (!b.active)
					this.popups.removeElementAt(u--);
			}
				super.update();
		}
		/**
		 * The countdown runs only while clockStopped is false. In mode 3, the first time it expires it
		 * ends the preview and loads the round time. The second time, if too few cells were
		 * picked, it ends the round and reports a timeout unless matchSent is set.
		 */
		public final void tickClock() {
				if (clockStopped == false) {
				timeLeft--;
				// Example for level 0: start time 2 ticks to 1, 0, then -1, and on that third tick
				// the clock is reloaded with round time 4.
				if (timeLeft < 0) {
						if (gameMode == 3) {
								// The reload happens before either branch, so a round that already
								// has enough picks keeps running with a fresh round time.
								timeLeft = level[currentLevel][3];
								if (previewOver == false) {
									previewOver = true;
									burstEffect.start(GameCanvas.screenWidth>>1, GameCanvas.screenHeight>>1);
								}
								else if (previewOver == true && this.pickCount < this.picksToWin) {
										clockStopped = true;
									timeLeft = 0;
										if (matchSent == false) {
											NetworkClient.getInstance().sendTimeout(this.roomId, this.tableNo);
										}
								}
						} else if (gameMode == 2) {
							// Mode 2 simply stops at 0; nothing is sent from here.
							clockStopped = true;
								timeLeft = 0;
						}
				}
					updateTimeText();
				}
		}

		public final void handleInput() {
				// Mode 2 positions are numbered column by column (index = column * 4 + row, as
				// paint lays them out), so keys 2 and 8 step one row and wrap across the whole
				// board.
				if (gameMode != 3)
				{
						if (GameCanvas.keyPressed[2]) {
						GameCanvas.keyPressed[2] = false;
								cursor--;
								if (cursor < 0) {
									cursor = cursorCount - 1;
								}
						} else if (GameCanvas.keyPressed[8]) {
						GameCanvas.keyPressed[8] = false;
								cursor++;
									if (cursor > cursorCount - 1) {
											cursor = 0;
								}
						}
				}

				if (gameMode == 2)
				{
					if (GameCanvas.keyPressed[4]) {
							GameCanvas.keyPressed[4] = false;
				// Moves one column left. Example: cursor 1 minus 4 is -3, plus 16 gives 13, the
				// same row in the last column.
				cursor -= 4;
						if (cursor < 0) {
								cursor += cursorCount;
						}
					} else if (GameCanvas.keyPressed[6]) {
						GameCanvas.keyPressed[6] = false;
							cursor += 4;
							if (cursor > cursorCount - 1) {
								cursor -= cursorCount;
						}
					}
				}

				// Mode 3 cursor values 0..10 map to cells 1, 3..11 and 13 of a 3-column grid, so
				// up and down move by a row and are clamped, while keys 4 and 6 step by one and
				// wrap. Example: cursor 4 (cell 6) moved up gives 1 (cell 3).
				if (gameMode == 3) {
				if (GameCanvas.keyPressed[2]) {
					GameCanvas.keyPressed[2] = false;
							// the last row has a single cell in the middle
							if (cursor == 10)
								cursor -= 2;
							else
								cursor -= 3;
							if (cursor < 0)
								cursor = 0;
				} else if (GameCanvas.keyPressed[8]) {
					GameCanvas.keyPressed[8] = false;
							// the first row has a single cell in the middle
							if (cursor == 0)
								cursor += 2;
							else
								cursor += 3;
							if (cursor > cursorCount - 1)
								cursor = cursorCount - 1;
				}
				if (GameCanvas.keyPressed[4]) {
					GameCanvas.keyPressed[4] = false;
								cursor--;
							if (cursor < 0) {
								cursor = cursorCount-1;
						}
				} else if (GameCanvas.keyPressed[6]) {
					GameCanvas.keyPressed[6] = false;
								cursor++;
							if (cursor > cursorCount-1) {
									cursor = 0;
						}
				}
				}
				// The superclass handles the remaining keys after the cursor keys have been
				// consumed.
				super.handleInput();
		}
		public final void select() {
					if (gameMode == 2)
				{
					// firstCardId and secondCardId are only tested against -1 in this class, so
					// they act as chosen flags; the comparison below uses cards.
					if (this.firstCardId == -1 && this.matchedCells[cursor] == -1) {
							this.firstCardId = this.cardIds[cursor];
						this.firstPos = cursor;
						cardStates[cursor] = 1;
						burstEffect.start(this.cursorX, this.cursorY);
				} else if (this.firstCardId != -1 && this.firstPos != cursor && this.secondCardId == -1
						&& this.matchedCells[cursor] == -1) {
						// The second card must be at a different position from the first and not
						// already matched.
						this.secondCardId = this.cardIds[cursor];
						cardStates[cursor] = 1;
					burstEffect.start(this.cursorX, this.cursorY);
				}
				// A pair matches only when both group type and itemId are equal. The cells are
				// removed later, when markMatched arrives from the server.
				if (this.firstCardId != -1 && this.secondCardId != -1 && this.wrongPairTimer == -1) {
						Card a = this.cards[this.firstPos];
						Card b = this.cards[cursor];
						// The second card is the one at cursor in this same call, so both
						// positions are still valid here.
						if (a.type == b.type && a.itemId == b.itemId) {
							// On a match both cards stay face up (state 1) until markMatched
							// removes them.
							matchSent = true;
								NetworkClient.getInstance().sendPair(this.roomId, this.tableNo, this.firstPos, cursor);
								this.firstCardId = -1;
								this.secondCardId = -1;
								return;
						}
								// While the timer runs both ids stay set, so further presses turn
								// no cards until update calls resetDataCard.
								this.wrongPairTimer = 0; // wrong pair: turn both back after a delay
								return;
					}
		} else if (gameMode == 3)
		{
				// Picking is blocked until tickClock ends the preview.
				if (previewOver == false) {
						GameCanvas.showMessage("B\u1ea1n ch\u01b0a th\u1ec3 ch\u1ecdn c\u00e1");
							return;
				}
						int idx = 0;
					if (this.pickCount < this.picksToWin) {
						// map the cursor to its cell on the 3-column grid
						if (cursor == 0)
						{
						idx = 1;
							} else if (cursor > 0 && cursor < 10) {
						idx = cursor + 2;
						} else if (cursor == 10) {
						idx = 13;
						}
						// Picking a cell that is already picked takes it back. Example: picks [4,
						// 7, -1, -1, -1] with pickCount 2; selecting 4 again gives [7, -1, -1, -1,
						// -1] and pickCount 1.
						for (int i = 0; i < pickedCells.length; i++) {
							if (pickedCells[i] == cursor) {
								// keep the picks packed so that the next pick does not overwrite one
								for (int k = i; k < pickedCells.length - 1; k++)
									pickedCells[k] = pickedCells[k + 1];
								pickedCells[pickedCells.length - 1] = -1;
								cellStates[idx] = 0;
									this.pickCount--;
								return;
							}
						}

						// pickedCells stores cursor values, while cellStates is indexed by grid
						// cell.
						cellStates[idx] = 1;
							pickedCells[this.pickCount] = cursor;
							this.pickCount++;
					}
					// The picks are sent once enough are chosen. The array holds exactly
					// pickCount entries, in the order they were picked.
					if (this.pickCount >= this.picksToWin) {
						int[] s = new int[this.pickCount];
							System.arraycopy(pickedCells, 0, s, 0, this.pickCount);
							GameCanvas.showWait("Xin ch\u1edd");
							NetworkClient.getInstance().sendPicks(this.roomId, this.tableNo, s);
			}
		}
				}

		public final void paint(Graphics g) {
				super.paint(g);

				// Everything up to the chat is drawn relative to the superclass offsetX and
				// offsetY.
				g.translate(offsetX, offsetY);
				switch (gameMode) {
				case 2: {
						g.setColor(10871552);
						g.drawRect(boardX + 50, 0, 110, 16);
						g.setColor(8421504);
						g.drawLine(boardX + 50, 0, boardX + 50 + 110, 0);
						g.drawLine(boardX + 50, 16, boardX + 50 + 110, 16);
						// Draws the toolbar image and a mirrored copy (transform 2 is the MIDP
						// mirror) on each side of the title; anchor 20 is top-left.
						g.drawImage(toolbarImage, boardX + 40, 0, 20);
						g.drawRegion(toolbarImage, 0, 0, toolbarImage.getWidth(), toolbarImage.getHeight(), 2,
								boardX + 150, 0, 20);

						TextDraw.drawText(g, tableName, boardX + 104, 0, 16776960, 0, Graphics.HCENTER);
						g.setColor(2451533);
						g.fillRect(boardX + 7, boardY + 23, 202, 202);
						g.drawRect(5, toolbarImage.getHeight(), GameCanvas.screenWidth - 10,
								GameCanvas.screenHeight - toolbarImage.getHeight() - GameCanvas.footerHeight - 7);
						for (int i = 0; i < this.seats.length; i++) {
							Player b = this.seats[i];
							if (b != null && b.id != -1) {
									b.drawListRow(g, this.seatLayouts[i].posX, this.seatLayouts[i].posY);
							}
						}

						// index = i * 4 + j with i as the column, the numbering handleInput relies
						// on. Removed cells (-1) are skipped and face-up cells get a white square
						// and a face.
						int index = 0;
				for (int i = 0; i < 4; i++) {
					for (int j = 0; j < 4; j++) {
						if (cardStates[index] != -1) {
									CardRenderer.drawFaceDown(g, (boardX + 9) + i * 50, boardY + 25 + j * 50);
									if (cardStates[index] == 1) {
										g.setColor(16777215);
										g.fillRect((boardX + 9) + i * 50, boardY + 25 + j * 50, 48, 48);
										CardRenderer.drawFaceUp(g, (boardX + 9) + i * 50, boardY + 25 + j * 50);
									}
							}
								index++;
					}
			}
			// Second pass draws the item on each face-up cell and the cursor, recording cursorX
			// and cursorY for select.
			int cell = 0;
			for (int i = 0; i < 4; i++) {
					for (int j = 0; j < 4; j++) {
						if (cardStates[cell] == 1) {
						if (cursor < cursorCount && cursor >= 0 && cursor == cell) {
								if (this.cards != null && cell < this.cards.length) {
										this.cards[cell].draw(g, boardX + 30 + i * 50
												- this.cards[cell].width / 2, boardY + 45 + j * 50
												- this.cards[cell].height / 2, true);
								}
						} else {
								if (this.cards != null && cell < this.cards.length) {
										this.cards[cell].draw(g, (boardX + 30 + i * 50)
												- this.cards[cell].width / 2, (boardY + 45 + j * 50)
												- this.cards[cell].height / 2, true);
								}
						}
					}
						if (cursor < cursorCount && cursor >= 0 && cursor == cell) {
								g.drawImage(cursorImage, boardX + 30 + i * 50, boardY + 50 + j * 50,
										3);
							cursorX = boardX + 30 + i * 50;
							cursorY = boardY + 50 + j * 50;
						}
					cell++;
			}
				}
			TextDraw.drawText(g, timeText, boardX + 185, 0, 0, 0);
							g.drawImage(clockImage, boardX + 172, 0, 20);
						break;
				}
				case 3: {
						g.setColor(10871552);
						g.drawRect(boardX + 30, 0, 110, 16);
						g.setColor(8421504);
						g.drawLine(boardX + 30, 0, boardX + 20 + 110, 0);
						g.drawImage(toolbarImage, boardX + 20, 0, 20);
						g.drawRegion(toolbarImage, 0, 0, toolbarImage.getWidth(), toolbarImage.getHeight(), 2,
								boardX + 130, 0, 20);

						TextDraw.drawText(g, tableName, boardX + 84, 0, 16776960, 0, Graphics.HCENTER);
						for (int i = 0; i < this.seats.length; i++) {
							Player b = this.seats[i];
							if (b != null && b.id != -1) {
									b.drawListRow(g, this.seatLayouts[i].posX, this.seatLayouts[i].posY);
							}
						}
				// The grid is drawn only while playing is set; picked cells (1) get a filled
				// square behind the slot.
				if (playing) {
						int index = 0;
						for (int row = 0; row < 5; row++) {
							for (int col = 0; col < 3; col++) {
								if (cellStates[index] != -1) {
									if (cellStates[index] == 1) {
										g.setColor(16711680);
										g.fillRect(boardX + 9 + col * 50 - 1, boardY + 25 + row * 50 - 1, 50, 50);
									}
									CardRenderer.drawSlot(g, boardX + 9 + col * 50, boardY + 25 + row * 50);
								}
								index++;
							}
						}
						// The preview shows only the first picksToWin cards. The round view
						// shows up to cardCount cards from cards.
						int cardIndex = 0;
						// Example on level 2 (picksToWin 3): cells 1, 3 and 4 map to card indices
						// 0, 1 and 2, so those three preview cards show and the other cells stay
						// empty.
						if (!previewOver) {
							// before the round starts the preview cards are shown
							int cell = 0;
							for (int row = 0; row < 5; row++) {
								for (int col = 0; col < 3; col++) {
									if (cellStates[cell] != -1) {
										if (cell == 1) {
											cardIndex = 0;
										} else if (cell > 1 && cell < 13) {
											cardIndex = cell - 2;
										} else if (cell == 14) {
											cardIndex = 11;
										}
										if (cardIndex < picksToWin) {
											FishInfo fish = (FishInfo) previewCards[cardIndex];
											fish.draw(g, boardX + 30 + col * 50 - fish.width / 2,
													boardY + 45 + row * 50 - fish.height / 2, false);
										}
									}
									cell++;
								}
							}
						} else {
							// cursorCell repeats the cursor-to-cell mapping from select so the
							// cursor image lands on the selected cell.
							int cell = 0;
							int cursorCell = 1;
							if (cursor == 0) {
								cursorCell = 1;
							} else if (cursor > 0 && cursor < 10) {
								cursorCell = cursor + 2;
							} else if (cursor == 10) {
								cursorCell = 13;
							}
							for (int row = 0; row < 5; row++) {
								for (int col = 0; col < 3; col++) {
									if (cellStates[cell] != -1) {
										if (cell == 1) {
											cardIndex = 0;
										} else if (cell > 1 && cell < 13) {
											cardIndex = cell - 2;
										} else if (cell == 13) {
											cardIndex = 10;
										}
										// Picked cells draw their card with the last argument
										// true, other cells with false.
										if (cellStates[cell] == 1) {
											if (cardIndex < cardCount) {
												FishInfo fish = (FishInfo) cards[cardIndex];
												fish.draw(g, boardX + 30 + col * 50 - fish.width / 2,
														boardY + 45 + row * 50 - fish.height / 2, true);
											}
										} else if (cardIndex < cardCount) {
											FishInfo fish = (FishInfo) cards[cardIndex];
											fish.draw(g, boardX + 30 + col * 50 - fish.width / 2,
													boardY + 45 + row * 50 - fish.height / 2, false);
										}
										if (cursorCell == cell) {
											g.drawImage(cursorImage, boardX + 25 + col * 50, boardY + 55 + row * 50, 3);
										}
									}
									cell++;
								}
							}
						}
						TextDraw.drawText(g, timeText, boardX + 140, boardY + 45, 0, 0);
						g.drawImage(clockImage, boardX + 20, boardY + 45, 20);
				}
						break;
				}
				default:
						break;
				}

				burstEffect.draw(g);

				// The results popup is 160x103, centred and clipped, with one 24-pixel row per
				// result; the sign and the absolute amount are drawn separately, and the currency
				// label is placed after the measured width of winText.
				if (resultsOpen) {
									int a_w = 160;
									int a_h = 103 ;
									int a_x = ( GameCanvas.screenWidth  - a_w )/2;
									int a_y = ( GameCanvas.screenHeight-a_h)/2;

									g.setClip(a_x,a_y, a_w, a_h);
									CardRenderer.drawBox(g, a_x,a_y,a_w,a_h, 10871297, 2451533,1);
							int cur = 5;
							for (int i = 0; i < resultSeats.length; i++) {
								Player b = this.resultSeats[i];
								if (b != null) {
									if (b.id == FishWorldMidlet.player.id) {
										g.setColor(14745364);
										g.fillRect(a_x + 2, a_y + cur, 156, 16);
									}
								TextDraw.drawText(g, b.name, a_x + 5, a_y + cur, 16777215, 7603203, Graphics.LEFT);
								TextDraw.drawText(g, ":", a_x + 44, a_y + cur, 16777215, 7603203, Graphics.LEFT);
								TextDraw.drawText(g, b.winAmount >= 0 ? "Th\u1eafng" : "Thua", a_x + 50, a_y + cur, 16777215, 7603203, Graphics.LEFT);
								TextDraw.drawText(g, b.winAmount >= 0 ? "+" : "-", a_x + 86, a_y + cur, 16777215, 7603203, Graphics.LEFT);
								TextDraw.drawText(g, b.winText, a_x + 94, a_y + cur, 16777215, 7603203, Graphics.LEFT);
								TextDraw.drawText(g, (b.currencyType == 0) ? "Gold" : "Dina",
										a_x + 98 + TextDraw.font.stringWidth(b.winText), a_y + cur, 16777215, 7603203, 4);
										cur += 24;
									}
								}
				}
				if (infoOpen) {
						paintSeats(g);
				}

				g.translate(-g.getTranslateX(), -g.getTranslateY()); // reset the translation and clip so the chat is drawn in screen space
				g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
				paintChat(g);

				// Each popup's speed and lifetime are set on every frame just before it is drawn.
				for (int i = 0, size = this.popups.size(); i < size; i++) {
					ParticleEffect motb = (ParticleEffect) this.popups.elementAt(i);
					motb.speed = 1;
					motb.lifetime = 60;
					motb.draw(g);
				}
		}
		/**
		 * Clears the chosen pair and rebuilds cardStates from matchedCells: matched cells become
		 * removed (-1) and all others face down, which turns back any face-up card not yet
		 * matched.
		 */
		public final void resetDataCard() {
				this.firstCardId = -1;
				this.secondCardId = -1;
			this.firstPos = -1;
			for (int i = 0; i < 16; i++) {
					if (this.matchedCells[i] == -1) {
					this.cardStates[i] = 0;
				} else {
					this.cardStates[i] = -1;
				}
		}
		}
		/**
		 * Stops the clock and closes the overlays. Mode 2 also clears the whole board and restores
		 * the round time, and mode 3 loads the start time of currentLevel, so currentLevel must
		 * already be set; startLevel sets it before calling here.
		 */
		public final void onEnter() {
				super.onEnter();
				resultsOpen = false;
				infoOpen = false;
				clockStopped = true;
				if (gameMode == 2) {
			firstCardId = -1;
					secondCardId = -1;
					firstPos = -1;
					cursor = 0;
				for (int i = 0; i < 16; i++) {
						cardStates[i] = 0;
						matchedCells[i] = -1;
				}
				timeLeft = pairRoundTime;
			} else if (gameMode == 3) {
				timeLeft = level[currentLevel][2];
			}
				// Both branches close the popup menu; auto play also sends the local player's auto
				// play request.
				if (Options.getInstance().autoPlay) {
				GameCanvas.popupMenu.close();
				Options.getInstance().sendAutoPlay(FishWorldMidlet.player);
				}
				else
				GameCanvas.popupMenu.close();

				updateTimeText();
				System.gc();
		}
		private void updateTimeText() {
				timeText = String.valueOf(timeLeft);
		}
		/**
		 * Deals the mode 2 board: onEnter resets it, then cards is stored and the clock started.
		 * Each seat's result text starts at 0 of the pair count, so 16 cards give "0/8".
		 */
		public final void startBoard(Card[] a) {
			this.onEnter();
				cards = a;
				clockStopped = false;
				timeLeft = pairRoundTime;
				for (int i = 0; i < this.seats.length; i++) {
					if (this.seats[i] != null) {
						this.seats[i].resultText  = "0/" + a.length / 2;
					}
				}
				// cardIds gets the item id shifted by a per-type offset: type 2 by totalCount,
				// type 3 by fishCount. Other types keep the slot's previous value.
				for (int i = 0; i < a.length; i++) {
					switch (a[i].type) {
					case 0:
						this.cardIds[i] = a[i].itemId ;
						break;
					case 2:
						this.cardIds[i] = a[i].itemId  + this.totalCount;
						break;
					case 3:
						this.cardIds[i] = a[i].itemId  + this.fishCount;
						break;
					default:
						break;
					}
				}
				GameCanvas.closeDialog();
				super.beginPlaying();
		}
		/**
		 * With r true, each seat's result text is reset and locked seats are made available again.
		 * a feeds the preview and a1 the round, and levelCur must index a row of level before
		 * onEnter and loadLevel read it.
		 */
		public final void startLevel(FishInfo[] a, FishInfo[] a1, int levelCur, boolean r) {
				if (r == true) {
						for (int i = 0; i < this.seats.length; i++) {
							if (this.seats[i] != null) {
								this.seats[i].resultText = "0/4";
							}
						}

					for (int i = 0; i < this.seats.length; i++) {
						if (this.seats[i] != null && this.seats[i].locked) {
							this.seats[i].available = true;
						}
					}
			}
			matchSent = false;
				previewOver = false;
				previewCards = a;
				cards = a1;
				currentLevel = levelCur;
				// onEnter sets clockStopped to true, so it is set back to false after the call to let
				// the countdown run.
				this.onEnter();
				clockStopped = false;
				timeLeft = level[currentLevel][2];
				loadLevel();
				// Picking is confirmed through chooseButton, which calls back into this screen.
				centerCommand = chooseButton;
				GameCanvas.closeDialog();
				super.beginPlaying();
		}

		public final void setResultText(int playerId, String resultText) {
			for (int j = 0; j < this.seats.length; j++) {
					if (this.seats[j] != null && this.seats[j].id  == playerId) {
					this.seats[j].resultText = resultText;
				}
			}
		}
		/**
		 * A negative code ends the local round: -1 and other negative values show different
		 * messages, the choose command is removed and the clock stops. Otherwise the seat returned
		 * by getSeat(i) is marked unavailable.
		 */
		public final void showResult(int i) {
				GameCanvas.closeDialog();
			if (i < 0) {
					if (i != -1) {
						GameCanvas.showMessage("Sai r\u1ed3i!!!");
					} else {
						GameCanvas.showMessage("R\u00f9a qu\u00e1!!!");
					}
					centerCommand = null;
					clockStopped = true;
					return;
			}
			this.getSeat(i).available = false;
		}
		/**
		 * Shows the summary popup. resultSeats is refilled in the order the results list players, and
		 * any player not seated leaves their slot null.
		 */
		public final void showResults(Player[] a) {
				GameCanvas.closeDialog();
				playing = false;
				resultsOpen = true;
				infoOpen = false;
				matchSent = false;

				clockStopped = true;
				// Clears one result slot per seat, so no entry from a previous game is left.
				for (int i = 0; i < this.seats.length; i++) {
					this.resultSeats[i] = null;
			}
				for (int i = 0; i < a.length; i++) {
				for (int j = 0; j < this.seats.length; j++) {
					if (this.seats[j] != null && this.seats[j].id  == a[i].id ) {
						// The winnings are taken from amounts at the index given by the currency
						// type.
						this.seats[j].winAmount = a[i].amounts[a[i].index ];
						// winText holds the absolute value because paint draws the sign on its
						// own.
						this.seats[j].winText = "" + Math.abs(this.seats[j].winAmount);
						this.seats[j].currencyType = a[i].index;
						// The seat and the local player object both get the amount when the ids
						// match.
						this.seats[j].addCurrency(this.seats[j].winAmount, this.seats[j].currencyType );
							if (this.seats[j].id  == FishWorldMidlet.player.id ) {
							FishWorldMidlet.player.addCurrency(this.seats[j].winAmount, this.seats[j].currencyType);
						}
						this.resultSeats[i] = this.seats[j];
						// The floating amount appears 50 pixels below the seat, with one colour
						// for gains and another for losses.
						FloatingText popup = new FloatingText();
						if (this.seats[j].winAmount >= 0) {
							popup.show("+" + this.seats[j].winAmount,
									this.seatLayouts[j].posX, this.seatLayouts[j].posY + 50, 65280,
									0);
						} else {
							popup.show(String.valueOf(this.seats[j].winAmount),
									this.seatLayouts[j].posX, this.seatLayouts[j].posY + 50,
									16711680, 0);
						}
						this.popups.addElement(popup);
						// Stops at the first seat with this id, so each result updates at most one
						// seat.
						break;
					}
				}
			}
				// After the results, every seat is unlocked and made available again.
				for (int i = 0; i < this.seats.length; i++) {
					if (this.seats[i] != null) {
						this.seats[i].locked = false;
						this.seats[i].available = true;
				}
			}
			centerCommand = new Label("\u0110\u00f3ng", new CloseResultsAction(this));
		}
		/**
		 * Only the local player's board changes; every player's result text is updated. When this
		 * pair is the last one left on the board, the dialog appears and marks it.
		 */
		public final void markMatched(int playerID, String newResult, int pos1, int pos2) {
				if (playerID == FishWorldMidlet.player.id) {
						boolean tz = true;
					// tz stays true only if every cell other than pos1 and pos2 is already
					// removed. Example: with 14 cells at -1 and these two left, the confirm dialog
					// is shown and the cells are not removed here.
					for (int i = 0; i < this.cardStates.length; i++) {
						if (this.cardStates[i] != -1 && i != pos1 && i != pos2) {
								tz = false;
						}
					}
						if (tz) {
						GameCanvas.showConfirm("B\u1ea1n th\u1eadt xu\u1ea5t s\u1eafc", new ConfirmAction(this, pos1, pos2));
					} else {
							this.cardStates[pos1] = -1;
							this.cardStates[pos2] = -1;
							this.matchedCells[pos1] = 0;
							this.matchedCells[pos2] = 0;

					}
				}
				// Result text is updated for any player, not just the local one.
				for (int i = 0; i < this.seats.length; i++) {
					if (this.seats[i] != null && this.seats[i].id  == playerID) {
						this.seats[i].resultText = newResult;
				}
			}
		}

}
