/*
 * Holds the game's item catalogs and the player's owned items in one shared instance, and mirrors
 * the catalogs in record storage. checkCatalogVersions compares each catalog header the server
 * sends with the header stored under "ItemType" plus its category. A matching header loads that
 * catalog's sprites and list from storage. A changed one is re-stored and reported to
 * CatalogUpdater, and the matching set method later writes the new list, lowers pendingWrites and
 * lets notifyChanged report when none remain. distributeItems sorts owned items into per-category
 * vectors named from the catalogs, and addItem and consumeItem then adjust quantities there.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.FishWorldMidlet;

public final class GameDataStore
{
	/**
	 * Counts catalog lists that checkCatalogVersions found out of date and that still await their setter.
	 * Each set*Infos call lowers it by one, and notifyChanged fires only once it is back to zero.
	 */
	private static int pendingWrites = 0;

	/**
	 * refreshAll sets this to true when it builds the lines of every loaded catalog, so later calls do
	 * nothing. A catalog that arrives (PacketHandler) and clearAllData set it back to false.
	 */
	public static boolean linesBuilt = false;

	/**
	 * Created when the class loads and returned by getInstance, so every caller shares these
	 * vectors and catalogs.
	 */
	private static GameDataStore instance = new GameDataStore();

	/**
	 * Owned items, one vector per category number, filled by distributeItems from each item's
	 * category: the digit in the name is the category held. No vector exists for category 6, so
	 * distributeItems stores items of that category, or of any unlisted number, in none of them.
	 */
	private Vector itemsType1 = new Vector();

	public Vector itemsType0 = new Vector();

	public Vector itemsType8 = new Vector();

	public Vector itemsType2 = new Vector();

	public Vector itemsType3 = new Vector();

	public Vector itemsType5 = new Vector();

	public Vector itemsType4 = new Vector();

	public Vector itemsType7 = new Vector();

	/** Lists the server sent: friends (-35), top-up options (-36); the three rankings (-52) are below. */
	public Vector friendList = null;
	public Vector paymentOptions;

	public Vector spareListJ = null;

	public Vector spareListK;

	public Vector spareListL = null;

	public Vector longevityRanking = null;

	public Vector fameRanking = null;

	public Vector wealthRanking = null;

	/**
	 * Catalog lists stay null until a load method reads them from storage or a set method replaces
	 * them. Most load methods return at once while their list is non-null, so a list is read from
	 * storage at most once; loadFishInfos also reads again when its list is empty.
	 */
	private Vector animalInfos = null;

	private Vector toyInfos = null;

	private Vector potInfos = null;

	private Vector fishInfos = null;

	private Vector fertilizerInfos = null;

	private Vector groceryInfos = null;

	private Vector specialItems = null;

	private Vector avatarInfos = null;

	public static GameDataStore getInstance()
	{
		return instance;
	}

	/**
	 * Empties the vector in place and keeps the same object, so every holder of the reference sees
	 * it empty; a null argument is ignored.
	 */
	public static void clearVector(Vector vector) {
		if (vector != null) {
			vector.removeAllElements();
		}
	}

	/**
	 * Rebuilds the display lines of every catalog entry that is loaded, and skips lists still
	 * null. It runs once until the flag is cleared again: the flag stays set after it returns.
	 */
	public final void refreshAll() {
		if (linesBuilt) return;
		linesBuilt = true;
		int count;
		if (animalInfos != null) {
			count = animalInfos.size();
			for (int i = 0; i < count; i++) {
				((AnimalInfo)animalInfos.elementAt(i)).buildLines();
			}
		}
		if (toyInfos != null) {
			count = toyInfos.size();
			for (int i = 0; i < count; i++) {
				((ToyInfo)toyInfos.elementAt(i)).buildLines();
			}
		}
		if (potInfos != null) {
			count = potInfos.size();
			for (int i = 0; i < count; i++) {
				((PotInfo)potInfos.elementAt(i)).buildLines();
			}
		}
		// Fish entries are prepared with buildInfo rather than buildLines.
		if (fishInfos != null) {
			count = fishInfos.size();
			for (int i = 0; i < count; i++) {
				((FishInfo)fishInfos.elementAt(i)).buildInfo();
			}
		}
		if (fertilizerInfos != null) {
			count = fertilizerInfos.size();
			for (int i = 0; i < count; i++) {
				((FertilizerInfo)fertilizerInfos.elementAt(i)).buildLines();
			}
		}
		if (groceryInfos != null) {
			count = groceryInfos.size();
			for (int i = 0; i < count; i++) {
				((GroceryInfo)groceryInfos.elementAt(i)).buildLines();
			}
		}
		// Special items are held as plain Card objects (loadSpecialItems builds them that way), so
		// reset is called on each instead of a line builder.
		if (specialItems != null) {
			count = specialItems.size();
			for (int i = 0; i < count; i++) {
				((Card)specialItems.elementAt(i)).reset();
			}
		}
		if (avatarInfos != null) {
			count = avatarInfos.size();
			for (int i = 0; i < count; i++) {
				((AvatarInfo)avatarInfos.elementAt(i)).buildLines();
			}
		}
	}

	/**
	 * Takes a received list of owned items, puts each into the vector for its category and copies
	 * the name and Gold price from the matching catalog entry. The input vector is emptied at the
	 * end, so the caller's list is consumed while the Item objects move into the category vectors.
	 * Example: an item with category 3 and itemId 5 lands in itemsType3 and, if findToyInfo(5)
	 * finds an entry, takes that entry's name and prices[0].
	 */
	public final void distributeItems(Vector items) {
		// All eight vectors are cleared first, so afterwards they hold only the items of this
		// list, not a merge with earlier contents.
		this.itemsType2.removeAllElements();
		this.itemsType1.removeAllElements();
		this.itemsType0.removeAllElements();
		this.itemsType8.removeAllElements();
		this.itemsType3.removeAllElements();
		this.itemsType4.removeAllElements();
		this.itemsType5.removeAllElements();
		this.itemsType7.removeAllElements();

		int count = items.size();
		for (int i = 0; i < count; i++) {
			Item item = (Item)items.elementAt(i);
			// data stays null when the catalog is not loaded or has no entry with this id; the
			// item then keeps the name and price it arrived with.
			Card data = null;
			switch (item.category) {
			case 0:
				this.itemsType0.addElement(item);
				// findFishInfo builds a fresh copy and loads a sprite for it on each call.
				// Categories 0 and 8 both search the same fish catalog and differ only in the
				// category given to the copy.
				data = findFishInfo(item.itemId, (short)0);
				if (data != null) {
					item.name = data.name;
				}
				break;
			case 1:
				this.itemsType1.addElement(item);
				data = this.findPotInfo(item.itemId);
				if (data != null) {
					item.name = data.name;
				}
				break;
			case 2:
				this.itemsType2.addElement(item);
				data = this.findAnimalInfo(item.itemId);
				if (data != null) {
					item.name = data.name;
				}
				break;
			case 3:
				this.itemsType3.addElement(item);
				data = this.findToyInfo(item.itemId);
				if (data != null) {
					item.name = data.name;
				}
				break;
			case 4:
				this.itemsType4.addElement(item);
				data = this.findGroceryInfo(item.itemId);
				if (data != null) {
					item.name = data.name;
				}
				break;
			case 5:
				this.itemsType5.addElement(item);
				data = this.findFertilizerInfo(item.itemId);
				if (data != null) {
					item.name = data.name;
				}
				break;
			case 7:
				this.itemsType7.addElement(item);
				data = this.findAvatarInfo(item.itemId);
				if (data != null) {
					item.name = data.name;
					item.itemId = data.itemId;
				}
				break;
			case 8:
				this.itemsType8.addElement(item);
				data = this.findFishInfo(item.itemId, (short)8);
				if (data != null) {
					item.name = data.name;
				}
			}
			// The price the gift screen shows is the catalog's Gold price.
			if (data != null) {
				item.price = data.prices[0];
			}
		}
		items.removeAllElements();
	}

	/**
	 * Lowers the quantity of entries with this itemId in the category's vector and removes an
	 * entry once its quantity drops to zero or below. Category 2 has no case, so animals are never
	 * reduced here, and an id not present changes nothing. Example: a grocery stack of 3 consumed
	 * by 2 keeps 1; consumed by 2 again it reaches -1 and is removed.
	 */
	public final void consumeItem(int category, int itemId, int amount) {
		int count;
		int i;
		switch (category) {
		case 0:
			count = this.itemsType0.size();
			for (i = 0; i < count; i++) {
				Fish fish = (Fish)this.itemsType0.elementAt(i);
				if (fish.itemId != itemId) continue;
				fish.quantity -= amount;
				// A positive remainder continues the scan, so a later entry with the same id is
				// reduced by the same amount too; only a removal ends the loop. Breaking right
				// after removeElementAt also keeps the cached count from indexing past the
				// shortened vector.
				if (fish.quantity > 0) continue;
				this.itemsType0.removeElementAt(i);
				break;
			}
			break;
		case 1:
			count = this.itemsType1.size();
			for (i = 0; i < count; i++) {
				PondSlot slot = (PondSlot)this.itemsType1.elementAt(i);
				if (slot.itemId != itemId) continue;
				slot.quantity -= amount;
				if (slot.quantity > 0) continue;
				this.itemsType1.removeElementAt(i);
				break;
			}
			break;
		case 3:
			count = this.itemsType3.size();
			for (i = 0; i < count; i++) {
				TimedCard decoration = (TimedCard)this.itemsType3.elementAt(i);
				if (decoration.itemId != itemId) continue;
				decoration.quantity -= amount;
				if (decoration.quantity > 0) continue;
				this.itemsType3.removeElementAt(i);
				break;
			}
			break;
		case 4:
			count = this.itemsType4.size();
			for (i = 0; i < count; i++) {
				InventoryItem item = (InventoryItem)this.itemsType4.elementAt(i);
				if (item.itemId != itemId) continue;
				item.quantity -= amount;
				if (item.quantity > 0) continue;
				this.itemsType4.removeElementAt(i);
				break;
			}
			break;
		case 5:
			count = this.itemsType5.size();
			for (i = 0; i < count; i++) {
				FoodItem food = (FoodItem)this.itemsType5.elementAt(i);
				if (food.itemId != itemId) continue;
				food.quantity -= amount;
				if (food.quantity > 0) continue;
				this.itemsType5.removeElementAt(i);
				break;
			}
			break;
		case 7:
			count = this.itemsType7.size();
			for (i = 0; i < count; i++) {
				ItemSprite sprite = (ItemSprite)this.itemsType7.elementAt(i);
				if (sprite.itemId != itemId) continue;
				sprite.quantity -= amount;
				if (sprite.quantity > 0) continue;
				this.itemsType7.removeElementAt(i);
				break;
			}
			break;
		case 8:
			count = this.itemsType8.size();
			for (i = 0; i < count; i++) {
				Fish fish = (Fish)this.itemsType8.elementAt(i);
				if (fish.itemId != itemId) continue;
				fish.quantity -= amount;
				if (fish.quantity > 0) continue;
				this.itemsType8.removeElementAt(i);
				break;
			}
		}
	}

	/**
	 * Adds amount to the first entry with this itemId in the category's vector, or, when none
	 * exists, builds a new entry from the catalog and appends it. If the catalog is not loaded or
	 * has no such id, nothing is added. In categories 2 and 7 an existing entry is left unchanged
	 * and a new one always starts at quantity 1, whatever amount is.
	 */
	public final void addItem(int category, int itemId, int amount) {
		boolean found = false;
		int count;
		int i;
		switch (category) {
		case 0:
			count = this.itemsType0.size();
			for (i = 0; i < count; i++) {
				Fish fish = (Fish)this.itemsType0.elementAt(i);
				if (fish.itemId != itemId) continue;
				fish.quantity += amount;
				found = true;
				break;
			}
			if (found) break;
			// info is a fresh copy from findFishInfo and is read only for its field values; the
			// new Fish gets category 0 explicitly rather than from info.
			FishInfo info = this.findFishInfo(itemId, (short)0);
			if (info == null) break;
			Fish newFish = new Fish();
			newFish.itemId = itemId;
			newFish.quantity = amount;
			// Catalog values are stored under different field names on the Fish: sellPrice becomes
			// lifeSpan, useDays becomes growthRate and devTime becomes capacity.
			newFish.lifeSpan = info.sellPrice;
			newFish.name = info.name;
			newFish.growthRate = info.useDays;
			newFish.capacity = info.devTime;
			newFish.category = 0;
			this.itemsType0.addElement(newFish);
			break;
		case 1:
			count = this.itemsType1.size();
			for (i = 0; i < count; i++) {
				PondSlot board = (PondSlot)this.itemsType1.elementAt(i);
				if (board.itemId != itemId) continue;
				board.quantity += amount;
				found = true;
				break;
			}
			if (found) break;
			Card potInfo = this.findPotInfo(itemId);
			if (potInfo == null) break;
			PondSlot newBoard = new PondSlot();
			newBoard.quantity = amount;
			newBoard.itemId = itemId;
			newBoard.name = potInfo.name;
			this.itemsType1.addElement(newBoard);
			break;
		case 2:
			count = this.itemsType2.size();
			for (i = 0; i < count; i++) {
				Wanderer animal = (Wanderer)this.itemsType2.elementAt(i);
				if (animal.itemId != itemId) continue;
				found = true;
				break;
			}
			if (found) break;
			AnimalInfo animalInfo = this.findAnimalInfo(itemId);
			if (animalInfo == null) break;
			Wanderer newAnimal = new Wanderer(itemId);
			newAnimal.itemId = itemId;
			newAnimal.quantity = 1;
			newAnimal.name = animalInfo.name;
			newAnimal.gridH = animalInfo.levelCap;
			// Unlike the fish cases, the category comes from the catalog entry rather than from
			// the category argument, and gridH takes the catalog's levelCap.
			newAnimal.category = animalInfo.category;
			this.itemsType2.addElement(newAnimal);
			break;
		case 3:
			count = this.itemsType3.size();
			for (i = 0; i < count; i++) {
				TimedCard timedCard = (TimedCard)this.itemsType3.elementAt(i);
				if (timedCard.itemId != itemId) continue;
				timedCard.quantity += amount;
				found = true;
				break;
			}
			if (found) break;
			ToyInfo toyInfo = this.findToyInfo(itemId);
			if (toyInfo == null) break;
			TimedCard newTimed = new TimedCard();
			newTimed.itemId = itemId;
			newTimed.quantity = amount;
			newTimed.name = toyInfo.name;
			newTimed.category = toyInfo.category;
			newTimed.tier = toyInfo.tier;
			this.itemsType3.addElement(newTimed);
			break;
		case 4:
			count = this.itemsType4.size();
			for (i = 0; i < count; i++) {
				InventoryItem invItem = (InventoryItem)this.itemsType4.elementAt(i);
				if (invItem.itemId != itemId) continue;
				invItem.quantity += amount;
				found = true;
				break;
			}
			if (found) break;
			GroceryInfo groceryInfo = this.findGroceryInfo(itemId);
			if (groceryInfo == null) break;
			InventoryItem newInvItem = new InventoryItem();
			newInvItem.itemId = itemId;
			newInvItem.quantity = amount;
			newInvItem.name = groceryInfo.name;
			newInvItem.category = groceryInfo.category;
			this.itemsType4.addElement(newInvItem);
			break;
		case 5:
			count = this.itemsType5.size();
			for (i = 0; i < count; i++) {
				FoodItem tileSprite = (FoodItem)this.itemsType5.elementAt(i);
				if (tileSprite.itemId != itemId) continue;
				tileSprite.quantity += amount;
				found = true;
				break;
			}
			if (found) break;
			FertilizerInfo fertilizerInfo = this.findFertilizerInfo(itemId);
			if (fertilizerInfo == null) break;
			FoodItem newTile = new FoodItem();
			newTile.itemId = itemId;
			newTile.quantity = amount;
			newTile.name = fertilizerInfo.name;
			newTile.category = fertilizerInfo.category;
			this.itemsType5.addElement(newTile);
			break;
		case 7:
			count = this.itemsType7.size();
			for (i = 0; i < count; i++) {
				ItemSprite sprite = (ItemSprite)this.itemsType7.elementAt(i);
				if (sprite.itemId != itemId) continue;
				found = true;
				break;
			}
			if (found) break;
			AvatarInfo avatarTip = this.findAvatarInfo(itemId);
			if (avatarTip == null) break;
			ItemSprite newSprite = new ItemSprite();
			newSprite.itemId = itemId;
			newSprite.quantity = 1;
			newSprite.name = avatarTip.name;
			newSprite.category = avatarTip.category;
			this.itemsType7.addElement(newSprite);
			break;
		case 8:
			count = this.itemsType8.size();
			for (i = 0; i < count; i++) {
				Fish fish = (Fish)this.itemsType8.elementAt(i);
				if (fish.itemId != itemId) continue;
				fish.quantity += amount;
				found = true;
				break;
			}
			if (found) break;
			FishInfo fishInfo = this.findFishInfo(itemId, (short)8);
			if (fishInfo == null) break;
			Fish newFish8 = new Fish();
			newFish8.itemId = itemId;
			newFish8.quantity = amount;
			newFish8.lifeSpan = fishInfo.sellPrice;
			newFish8.name = fishInfo.name;
			newFish8.growthRate = fishInfo.useDays;
			newFish8.capacity = fishInfo.devTime;
			newFish8.category = 8;
			this.itemsType8.addElement(newFish8);
		}
	}

	/**
	 * These getters return the live catalog vectors, not copies, so a caller that changes one
	 * changes the store; each is null until loaded or set.
	 */
	public final Vector getAnimalInfos() {
		return this.animalInfos;
	}

	public final Vector getToyInfos() {
		return this.toyInfos;
	}

	public final Vector getFishInfos() {
		return this.fishInfos;
	}

	public final Vector getFertilizerInfos() {
		return this.fertilizerInfos;
	}

	public final Vector getGroceryInfos() {
		return this.groceryInfos;
	}

	public final Vector getAvatarInfos() {
		return this.avatarInfos;
	}

	/**
	 * Returns a new ToyInfo filled from the first entry with this id, or null when the catalog is
	 * not loaded or has no match. Scalar fields and the prices array reference are copied, so the
	 * copy shares its prices array with the catalog entry, while extraItems gets a new vector
	 * holding the same elements, so adding to or removing from it leaves the catalog's vector
	 * alone.
	 */
	public final ToyInfo findToyInfo(int itemId) {
		if (this.toyInfos == null) return null;
		int count = this.toyInfos.size();
		ToyInfo result = new ToyInfo();
		int i = 0;
		while (i < count) {
			ToyInfo info = (ToyInfo)this.toyInfos.elementAt(i);
			if (info.itemId == itemId) {
				result.category = info.category;
				result.maxStock = info.maxStock;
				result.itemId = info.itemId;
				result.spriteIndex = info.spriteIndex;
				result.prices = info.prices;
				result.validDays = info.validDays;
				result.unlockLevel = info.unlockLevel;
				result.costCoins = info.costCoins;
				result.level = info.level;
				result.price = info.price;
				result.name = info.name;
				result.tier = info.tier;
				if (info.extraItems != null) {
					result.extraItems = new Vector();
					for (int k = 0; k < info.extraItems.size(); k++) {
						result.extraItems.addElement(info.extraItems.elementAt(k));
					}
				}
				return result;
			}
			++i;
		}
		return null;
	}

	/**
	 * Unlike findToyInfo and findFishInfo, this returns the catalog's own entry, so a caller that
	 * changes it changes the catalog; the first match wins.
	 */
	public final AnimalInfo findAnimalInfo(int itemId) {
		if (this.animalInfos == null) return null;
		int count = this.animalInfos.size();
		for (int i = 0; i < count; i++) {
			AnimalInfo animal = (AnimalInfo)this.animalInfos.elementAt(i);
			if (animal.itemId != itemId) continue;
			return animal;
		}
		return null;
	}

	/**
	 * Returns the stored grocery entry itself, the first one with this id, or null when the
	 * catalog is not loaded or has no match.
	 */
	public final GroceryInfo findGroceryInfo(int itemId) {
		if (this.groceryInfos == null) return null;
		int count = this.groceryInfos.size();
		for (int i = 0; i < count; i++) {
			GroceryInfo grocery = (GroceryInfo)this.groceryInfos.elementAt(i);
			if (grocery.itemId != itemId) continue;
			return grocery;
		}
		return null;
	}

	/**
	 * Returns the stored avatar entry itself, the first one with this id, or null when the catalog
	 * is not loaded or has no match.
	 */
	public final AvatarInfo findAvatarInfo(int itemId) {
		if (this.avatarInfos == null) return null;
		int count = this.avatarInfos.size();
		for (int i = 0; i < count; i++) {
			AvatarInfo tip = (AvatarInfo)this.avatarInfos.elementAt(i);
			if (tip.itemId != itemId) continue;
			return tip;
		}
		return null;
	}

	/**
	 * Returns the stored fertilizer entry itself, the first one with this id, or null when the
	 * catalog is not loaded or has no match.
	 */
	public final FertilizerInfo findFertilizerInfo(int itemId) {
		if (this.fertilizerInfos == null) return null;
		int count = this.fertilizerInfos.size();
		for (int i = 0; i < count; i++) {
			FertilizerInfo tip = (FertilizerInfo)this.fertilizerInfos.elementAt(i);
			if (tip.itemId != itemId) continue;
			return tip;
		}
		return null;
	}

	/**
	 * Builds a new FishInfo from the first entry with this id and gives it the requested category,
	 * so one fish catalog serves both category 0 and category 8. Fields and the prices reference
	 * are copied, extraItems gets a new vector of the same elements, and loadSprite runs on the
	 * copy before it is returned, so every lookup creates a new object.
	 */
	public final FishInfo findFishInfo(int itemId, short category) {
		if (this.fishInfos == null) return null;
		int count = this.fishInfos.size();
		for (int i = 0; i < count; i++) {
			FishInfo fish = (FishInfo)this.fishInfos.elementAt(i);
			if (fish.itemId != itemId) continue;
			FishInfo result = new FishInfo(itemId);
			result.category = category;
			result.maxAge = fish.maxAge;
			result.devTime = fish.devTime;
			result.useDays = fish.useDays;
			result.flags = fish.flags;
			result.itemId = fish.itemId;
			result.prices = fish.prices;
			result.rarity = fish.rarity;
			result.bonus = fish.bonus;
			result.stackLimit = fish.stackLimit;
			result.baseValue = fish.baseValue;
			result.level = fish.level;
			result.sellPrice = fish.sellPrice;
			result.growth = fish.growth;
			result.percent = fish.percent;
			result.name = fish.name;
			result.extra = fish.extra;
			if (fish.extraItems != null) {
				result.extraItems = new Vector();
				for (int k = 0; k < fish.extraItems.size(); k++) {
					result.extraItems.addElement(fish.extraItems.elementAt(k));
				}
			}
			result.loadSprite();
			return result;
		}
		return null;
	}

	/**
	 * Private lookup used by distributeItems and addItem; returns the stored pot entry itself, or
	 * null when the catalog is not loaded or has no match.
	 */
	private PotInfo findPotInfo(int itemId) {
		if (this.potInfos == null) return null;
		int size = this.potInfos.size();
		for (int i = 0; i < size; ++i) {
			PotInfo potInfo = (PotInfo)this.potInfos.elementAt(i);
			if (potInfo.itemId != itemId) continue;
			return potInfo;
		}
		return null;
	}

	/**
	 * Takes the catalog headers the server sent (category, name, version) and, for each, either
	 * loads the stored catalog or marks it as awaiting new data. pendingWrites restarts at zero
	 * and rises by one per outdated catalog, so the notifyChanged call at the end fires only when
	 * none were outdated. Example: headers for categories 0 and 4 where only 4's version differs
	 * leave pendingWrites at 1 and load the fish data now, and the notice waits for the set call
	 * that brings the count back to zero.
	 */
	public final void checkCatalogVersions(Vector items) {
		pendingWrites = 0;
		int count = items.size();
		for (int i = 0; i < count; i++) {
			Card item = (Card)items.elementAt(i);
			Card existing = loadItemType(item.category);
			// A missing or unreadable stored header counts as outdated, as does any version
			// difference, higher or lower.
			if (existing == null || existing.version != item.version) {
				++pendingWrites;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				// If writing the header fails, the error is printed and the catalog is still
				// counted and reported as outdated.
				try {
					// write emits only the low byte of the category, which matches the readByte in
					// loadItemType.
					dos.write(item.category);
					dos.writeUTF(item.name);
					dos.writeInt(item.version);
					byte[] data = baos.toByteArray();
					// The key joins "ItemType" with the category number, for example "ItemType4"
					// for the grocery catalog, the same key loadItemType reads and clearAllData
					// deletes. The header is saved before onCatalogOutdated is called.
					RandomUtil.saveBytes("ItemType" + item.category, data);
					dos.close();
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// System.gc asks the VM to reclaim the temporary streams and buffers before the
				// next step; the same request follows every catalog load below.
				System.gc();
				CatalogUpdater.getInstance().onCatalogOutdated(item.category);
				System.gc();
				continue;
			}
			// Only an up-to-date catalog reaches this point: its sprites load first, then its
			// list. loadImagesOfType has no case for categories 1 and 6. Categories 4 and 7 also
			// call their single-sheet loader directly, and that second call returns at once once
			// the sprite exists.
			loadImagesOfType(item.category);
			switch (item.category) {
			case 0:
				loadFishInfos();
				System.gc();
				break;
			case 1:
				loadPotInfos();
				System.gc();
				break;
			case 2:
				loadAnimalInfos();
				System.gc();
				break;
			case 3:
				loadToyInfos();
				System.gc();
				break;
			case 4:
				loadGroceryInfos();
				loadGroceryImage();
				System.gc();
				break;
			case 5:
				loadFertilizerInfos();
				System.gc();
				break;
			case 6:
				loadSpecialItems();
				System.gc();
				break;
			case 7:
				loadAvatarInfos();
				loadAvatarImage();
				System.gc();
			}
		}
		// The header vector is emptied, so the caller's list is consumed.
		items.removeAllElements();
		notifyChanged();
	}

	/**
	 * Reads the stored header for one category in the order checkCatalogVersions writes it: a
	 * category byte, a UTF name, then an int version. It returns null when no record exists or the
	 * bytes cannot be parsed, and the caller treats that as outdated.
	 */
	private static Card loadItemType(short category) {
		byte[] data = RandomUtil.loadBytes("ItemType" + category);
		if (data == null) {
			return null;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			Card item = new Card();
			item.category = dis.readByte();
			item.name = dis.readUTF();
			item.version = dis.readInt();
			return item;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fires only once pendingWrites reaches exactly zero. A setter called without a matching count
	 * pushes the counter below zero, and the notice is then skipped until the next checkCatalogVersions
	 * resets it.
	 */
	private static void notifyChanged() {
		if (pendingWrites == 0) {
			CatalogUpdater.getInstance().onCatalogsStored(FishWorldMidlet.player.itemId);
		}
	}

	/**
	 * Reads the fertilizer list in the layout setFertilizerInfos writes: a short count, then for
	 * each entry a category byte, id byte, duration short, UTF name, discount byte, two int prices
	 * and a bonus short; each entry gets its position as its index. The vector is created before
	 * parsing, so on a read error the entries read so far stay, and the non-null list makes later
	 * calls return at once.
	 */
	public final void loadFertilizerInfos() {
		if (this.fertilizerInfos != null) {
			return;
		}
		byte[] data = RandomUtil.loadBytes("ListFertilizerInfo");
		if (data == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			this.fertilizerInfos = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; ++i) {
				FertilizerInfo info = new FertilizerInfo();
				info.category = dis.readByte();
				info.itemId = dis.readByte();
				info.duration = dis.readShort();
				info.name = dis.readUTF();
				info.discountPercent = dis.readByte();
				info.prices[0] = dis.readInt();
				info.prices[1] = dis.readInt();
				info.bonus = dis.readShort();
				info.setIndex(i);
				this.fertilizerInfos.addElement(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the list with the given vector, which the store now holds by reference, and writes
	 * it in the layout loadFertilizerInfos reads. The old vector is emptied first, so any holder
	 * of the old reference sees it empty. The counter drops and notifyChanged is tried even when
	 * the write fails.
	 */
	public final void setFertilizerInfos(Vector infos) {
		if (this.fertilizerInfos != null) {
			this.fertilizerInfos.removeAllElements();
			this.fertilizerInfos = null;
		}
		this.fertilizerInfos = infos;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeShort(infos.size());
			for (int i = 0; i < infos.size(); i++) {
				FertilizerInfo info = (FertilizerInfo)infos.elementAt(i);
				dos.writeByte(info.category);
				dos.writeByte(info.itemId);
				dos.writeShort(info.duration);
				dos.writeUTF(info.name);
				dos.writeByte(info.discountPercent);
				dos.writeInt(info.prices[0]);
				dos.writeInt(info.prices[1]);
				dos.writeShort(info.bonus);
			}
			RandomUtil.saveBytes("ListFertilizerInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		--pendingWrites;
		notifyChanged();
	}

	/**
	 * Special items store only a category byte, an id byte and a name per entry, in the order
	 * setSpecialItems writes them; a read error keeps the entries read so far.
	 */
	public final void loadSpecialItems() {
		if (this.specialItems != null) {
			return;
		}
		byte[] data = RandomUtil.loadBytes("ListSpecialItem");
		if (data == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			this.specialItems = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; ++i) {
				Card info = new Card();
				info.category = dis.readByte();
				info.itemId = dis.readByte();
				info.name = dis.readUTF();
				info.setIndex(i);
				this.specialItems.addElement(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same replace-then-write steps as setFertilizerInfos, writing the three fields
	 * loadSpecialItems reads.
	 */
	public final void setSpecialItems(Vector items) {
		if (this.specialItems != null) {
			this.specialItems.removeAllElements();
			this.specialItems = null;
		}
		this.specialItems = items;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = items.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				Card info = (Card)items.elementAt(i);
				dos.writeByte(info.category);
				dos.writeByte(info.itemId);
				dos.writeUTF(info.name);
			}
			RandomUtil.saveBytes("ListSpecialItem", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		--pendingWrites;
		notifyChanged();
	}

	/**
	 * Reads toys in the order setToyInfos writes them: category byte, id byte, price short, UTF
	 * name, two int prices, level short, validDays short and tier byte. The short price is a
	 * separate field from the two ints in prices.
	 */
	public final void loadToyInfos() {
		if (this.toyInfos != null) {
			return;
		}
		byte[] data = RandomUtil.loadBytes("ListToyInfo");
		if (data == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			this.toyInfos = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; ++i) {
				ToyInfo info = new ToyInfo();
				info.category = dis.readByte();
				info.itemId = dis.readByte();
				info.price = dis.readShort();
				info.name = dis.readUTF();
				info.prices[0] = dis.readInt();
				info.prices[1] = dis.readInt();
				info.level = dis.readShort();
				info.validDays = dis.readShort();
				info.tier = dis.readByte();
				info.setIndex(i);
				this.toyInfos.addElement(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The fields are written in exactly the order loadToyInfos reads them; a change to one method
	 * needs the same change in the other, or stored lists are read into the wrong fields.
	 */
	public final void setToyInfos(Vector infos) {
		if (this.toyInfos != null) {
			this.toyInfos.removeAllElements();
			this.toyInfos = null;
		}
		this.toyInfos = infos;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = infos.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				ToyInfo info = (ToyInfo)infos.elementAt(i);
				dos.writeByte(info.category);
				dos.writeByte(info.itemId);
				dos.writeShort(info.price);
				dos.writeUTF(info.name);
				dos.writeInt(info.prices[0]);
				dos.writeInt(info.prices[1]);
				dos.writeShort(info.level);
				dos.writeShort(info.validDays);
				dos.writeByte(info.tier);
			}
			RandomUtil.saveBytes("ListToyInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		--pendingWrites;
		notifyChanged();
	}

	/**
	 * The id is read before the object is built, because the AnimalInfo constructor takes
	 * it. Each entry's sprite is set up during loading.
	 */
	public final void loadAnimalInfos() {
		if (this.animalInfos != null) {
			return;
		}
		byte[] data = RandomUtil.loadBytes("ListAnimalInfo");
		if (data == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			this.animalInfos = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; ++i) {
				byte category = dis.readByte();
				byte itemId = dis.readByte();
				AnimalInfo info = new AnimalInfo(itemId);
				info.category = category;
				info.name = dis.readUTF();
				info.prices[0] = dis.readInt();
				info.prices[1] = dis.readInt();
				info.levelCap = dis.readShort();
				info.extraCost = dis.readShort();
				info.usageDays = dis.readByte();
				info.priceCoins = dis.readShort();
				info.durationTier = dis.readByte();
				info.setIndex(i);
				info.initSprite();
				this.animalInfos.addElement(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes animal fields in the order loadAnimalInfos reads them, with the category byte before
	 * the id byte. Only the load path calls initSprite; this method makes no such call on the
	 * entries it is given.
	 */
	public final void setAnimalInfos(Vector infos) {
		if (this.animalInfos != null) {
			this.animalInfos.removeAllElements();
			this.animalInfos = null;
		}
		this.animalInfos = infos;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = infos.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				AnimalInfo info = (AnimalInfo)infos.elementAt(i);
				dos.writeByte(info.category);
				dos.writeByte(info.itemId);
				dos.writeUTF(info.name);
				dos.writeInt(info.prices[0]);
				dos.writeInt(info.prices[1]);
				dos.writeShort(info.levelCap);
				dos.writeShort(info.extraCost);
				dos.writeByte(info.usageDays);
				dos.writeShort(info.priceCoins);
				dos.writeByte(info.durationTier);
			}
			RandomUtil.saveBytes("ListAnimalInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		--pendingWrites;
		notifyChanged();
	}

	/**
	 * Pot entries carry only a category byte and a short id. No name is read and no index is set,
	 * unlike the other catalogs.
	 */
	public final void loadPotInfos() {
		if (this.potInfos != null) {
			return;
		}
		byte[] data = RandomUtil.loadBytes("ListPotInfo");
		if (data == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			this.potInfos = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; ++i) {
				PotInfo info = new PotInfo();
				info.category = dis.readByte();
				info.itemId = dis.readShort();
				this.potInfos.addElement(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the pot list and writes a short count followed by a category byte and a short id
	 * per entry, the layout loadPotInfos reads.
	 */
	public final void setPotInfos(Vector infos) {
		if (this.potInfos != null) {
			this.potInfos.removeAllElements();
			this.potInfos = null;
		}
		this.potInfos = infos;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = infos.size();
			dos.writeShort(infos.size());
			for (int i = 0; i < size; i++) {
				PotInfo info = (PotInfo)infos.elementAt(i);
				dos.writeByte(info.category);
				dos.writeShort(info.itemId);
			}
			RandomUtil.saveBytes("ListPotInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		--pendingWrites;
		notifyChanged();
	}

	/**
	 * Unlike the other loaders, this one also reads again when the list exists but is empty, so an
	 * empty fish catalog is retried from storage on the next call.
	 */
	public final void loadFishInfos() {
		if (this.fishInfos != null && this.fishInfos.size() != 0) {
			return;
		}
		byte[] data = RandomUtil.loadBytes("ListFishInfo");
		if (data == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			this.fishInfos = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; ++i) {
				// Fish ids are shorts, and the id is needed by the constructor. The prices,
				// sellPrice and percent are stored as ints.
				int itemId = dis.readShort();
				FishInfo fish = new FishInfo(itemId);
				fish.name = dis.readUTF();
				fish.baseValue = dis.readShort();
				fish.level = dis.readShort();
				fish.prices[0] = dis.readInt();
				fish.prices[1] = dis.readInt();
				fish.devTime = dis.readShort();
				fish.growth = dis.readShort();
				fish.sellPrice = dis.readInt();
				fish.stackLimit = dis.readShort();
				fish.maxAge = dis.readShort();
				fish.useDays = dis.readShort();
				fish.percent = dis.readInt();
				fish.loadSprite();
				fish.setIndex(i);
				this.fishInfos.addElement(fish);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The fish id is written as a short, while the other catalogs write a byte, and loadFishInfos
	 * reads it back with readShort. Example: a list of 2 fish is stored as the short 2 followed by
	 * each entry's thirteen fields in turn.
	 */
	public final void setFishInfos(Vector infos) {
		if (this.fishInfos != null) {
			this.fishInfos.removeAllElements();
			this.fishInfos = null;
		}
		this.fishInfos = infos;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeShort(infos.size());
			for (int i = 0; i < infos.size(); i++) {
				FishInfo info = (FishInfo)infos.elementAt(i);
				dos.writeShort(info.itemId);
				dos.writeUTF(info.name);
				dos.writeShort(info.baseValue);
				dos.writeShort(info.level);
				dos.writeInt(info.prices[0]);
				dos.writeInt(info.prices[1]);
				dos.writeShort(info.devTime);
				dos.writeShort(info.growth);
				dos.writeInt(info.sellPrice);
				dos.writeShort(info.stackLimit);
				dos.writeShort(info.maxAge);
				dos.writeShort(info.useDays);
				dos.writeInt(info.percent);
			}
			RandomUtil.saveBytes("ListFishInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		--pendingWrites;
		notifyChanged();
	}

	/**
	 * Reads avatars in the order setAvatarInfos writes them: category byte, id byte, price short,
	 * UTF name and two int prices; each entry gets its position as its index.
	 */
	public final void loadAvatarInfos() {
		if (this.avatarInfos != null) {
			return;
		}
		byte[] data = RandomUtil.loadBytes("ListAvatarInfo");
		if (data == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			this.avatarInfos = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; ++i) {
				AvatarInfo info = new AvatarInfo();
				info.category = dis.readByte();
				info.itemId = dis.readByte();
				info.price = dis.readShort();
				info.name = dis.readUTF();
				info.prices[0] = dis.readInt();
				info.prices[1] = dis.readInt();
				info.setIndex(i);
				this.avatarInfos.addElement(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same replace-then-write steps as the other set methods; the field order must stay in step
	 * with loadAvatarInfos.
	 */
	public final void setAvatarInfos(Vector infos) {
		if (this.avatarInfos != null) {
			this.avatarInfos.removeAllElements();
			this.avatarInfos = null;
		}
		this.avatarInfos = infos;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = infos.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				AvatarInfo info = (AvatarInfo)infos.elementAt(i);
				dos.writeByte(info.category);
				dos.writeByte(info.itemId);
				dos.writeShort(info.price);
				dos.writeUTF(info.name);
				dos.writeInt(info.prices[0]);
				dos.writeInt(info.prices[1]);
			}
			RandomUtil.saveBytes("ListAvatarInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		--pendingWrites;
		notifyChanged();
	}

	/**
	 * Stores a record and its count as a pair, the count under the key plus "_num". The image
	 * loaders read such pairs: an image under "3_1" has its frame count under "3_1_num", and
	 * loadToyImages divides the image height by it. Either save failing is printed and ignored.
	 */
	public static void saveBytesWithCount(byte[] data, String key, int count) {
		try {
			RandomUtil.saveBytes(key, data);
			RandomUtil.saveInt(key + "_num", count);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the value under the decimal text of the key, so key 3 lands in record "3", the record
	 * loadToyImages reads as its number of toy sprites.
	 */
	public static void saveIntValue(int key, int value) {
		RandomUtil.saveInt(String.valueOf(key), value);
	}

	/**
	 * Builds the sprite sheets for one category from stored images, keeping each image's width and
	 * dividing its height by a stored frame count. Most cases return early when their sprites
	 * already exist.
	 */
	public final void loadImagesOfType(int type) {
		int num;
		Image img;
		switch (type) {
		case 0:
			// Fish sprites are reused only when the array has more slots than there are bundled
			// image names, which means a stored count at least equal to that number of names.
			// Example: with 10 names, a count of 10 gives 11 slots and is reused, while a count of
			// 9 gives 10 slots and is rebuilt.
			if (Assets.instance.fishSprites != null && Assets.instance.fishSprites.length > Assets.instance.imageNames.length) {
				break;
			}
			Fish.count = num = RandomUtil.loadInt("0");
			// One slot more than the stored count. The last slot always holds the bundled
			// youngFishImage.
			Assets.instance.fishSprites = new Sprite[num + 1];
			for (int i = 0; i < num; i++) {
				// Stored keys are 1-based: slot 0 reads "0_1" and its frame count from "0_1_num".
				img = RandomUtil.loadImage("0_" + (i + 1));
				if (img != null) {
					int count = RandomUtil.loadInt("0_" + (i + 1) + "_num");
					// The width stays whole and the height is split by the count, so a 48x144
					// image with count 3 gives 48x48 frames; the stored count must be positive, or
					// the integer division throws.
					Assets.instance.fishSprites[i] = new Sprite(img, img.getWidth(), img.getHeight() / count);
					continue;
				}
				// Without a stored image, the bundled image named at the same index is used and
				// split into 3 frames, so each index with no stored image must have a bundled name
				// at that index.
				Image fallback = ImageLoader.loadImage(Assets.instance.imageNames[i]);
				Assets.instance.fishSprites[i] = new Sprite(fallback, fallback.getWidth(), fallback.getHeight() / 3);
			}
			img = Assets.instance.youngFishImage;
			Assets.instance.fishSprites[num] = new Sprite(img, img.getWidth(), img.getHeight() / 3);
			break;
		case 2:
			GameDataStore.loadAnimalImages();
			break;
		case 3:
			GameDataStore.loadToyImages();
			break;
		case 4:
			GameDataStore.loadGroceryImage();
			break;
		case 5:
			// The food sheet is a single stored image split into FoodImage_num frames, built only
			// while foodSprite is still null.
			if (Assets.instance.foodSprite != null) {
				break;
			}
			img = RandomUtil.loadImage("FoodImage");
			num = RandomUtil.loadInt("FoodImage_num");
			Assets.instance.foodSprite = new Sprite(img, img.getWidth(), img.getHeight() / num);
			break;
		case 7:
			GameDataStore.loadAvatarImage();
		}
	}

	/**
	 * Builds both a single toy sheet and a per-toy sprite array, and skips both if either already
	 * exists. The count stored under "3" sizes the array and also splits the single sheet; array
	 * slots whose image is missing stay null.
	 */
	private static void loadToyImages() {
		if (Assets.instance.toySprite != null || Assets.instance.toySprites != null) {
			return;
		}
		int num = RandomUtil.loadInt("3");
		Image img = RandomUtil.loadImage("ToyImage");
		if (img != null) {
			Assets.instance.toySprite = new Sprite(img, img.getWidth(), img.getHeight() / num);
		}
		Assets.instance.toySprites = new Sprite[num];
		for (int i = 0; i < num; i++) {
			Image spriteImg = RandomUtil.loadImage("3_" + (i + 1));
			int count = RandomUtil.loadInt("3_" + (i + 1) + "_num");
			if (spriteImg == null) continue;
			Assets.instance.toySprites[i] = new Sprite(spriteImg, spriteImg.getWidth(), spriteImg.getHeight() / count);
		}
	}

	/**
	 * Uses the same scheme as the toy array: the count under "2" sizes the array, images come from
	 * "2_1" up to "2_n" with counts under their "_num" keys, and missing images leave their slot
	 * null.
	 */
	private static void loadAnimalImages() {
		if (Assets.instance.creatureSprites != null) {
			return;
		}
		int num = RandomUtil.loadInt("2");
		Assets.instance.creatureSprites = new Sprite[num];
		for (int i = 0; i < num; i++) {
			Image img = RandomUtil.loadImage("2_" + (i + 1));
			int count = RandomUtil.loadInt("2_" + (i + 1) + "_num");
			if (img == null) continue;
			Assets.instance.creatureSprites[i] = new Sprite(img, img.getWidth(), img.getHeight() / count);
		}
	}

	/**
	 * Unlike the toy and animal loaders, the loaded image is not checked for null, so the
	 * GroceryImage record and its count must both be present when this runs.
	 */
	private static void loadGroceryImage() {
		if (Assets.instance.grocerySprite != null) {
			return;
		}
		Image img = RandomUtil.loadImage("GroceryImage");
		int num = RandomUtil.loadInt("GroceryImage_num");
		Assets.instance.grocerySprite = new Sprite(img, img.getWidth(), img.getHeight() / num);
	}

	/**
	 * As with the grocery sheet, the AvatarImage record and its positive count must be present,
	 * since the image is used without a null check.
	 */
	private static void loadAvatarImage() {
		if (Assets.instance.avatarSprite != null) {
			return;
		}
		Image img = RandomUtil.loadImage("AvatarImage");
		int num = RandomUtil.loadInt("AvatarImage_num");
		Assets.instance.avatarSprite = new Sprite(img, img.getWidth(), img.getHeight() / num);
	}

	/**
	 * Reads groceries in the order setGroceryInfos writes them: category byte, id byte, price
	 * short, UTF name, two int prices and a nutrition int; each entry gets its position as its
	 * index.
	 */
	public final void loadGroceryInfos() {
		if (this.groceryInfos != null) {
			return;
		}
		byte[] data = RandomUtil.loadBytes("ListGroceryInfo");
		if (data == null) {
			return;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			this.groceryInfos = new Vector();
			int count = dis.readShort();
			for (int i = 0; i < count; ++i) {
				GroceryInfo info = new GroceryInfo();
				info.category = dis.readByte();
				info.itemId = dis.readByte();
				info.price = dis.readShort();
				info.name = dis.readUTF();
				info.prices[0] = dis.readInt();
				info.prices[1] = dis.readInt();
				info.nutrition = dis.readInt();
				info.setIndex(i);
				this.groceryInfos.addElement(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same replace-then-write steps as the other set methods, but a failed write here prints
	 * nothing. The counter still drops and notifyChanged is still tried.
	 */
	public final void setGroceryInfos(Vector infos) {
		if (this.groceryInfos != null) {
			this.groceryInfos.removeAllElements();
			this.groceryInfos = null;
		}
		this.groceryInfos = infos;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int size = infos.size();
			dos.writeShort(size);
			for (int i = 0; i < size; i++) {
				GroceryInfo info = (GroceryInfo)infos.elementAt(i);
				dos.writeByte(info.category);
				dos.writeByte(info.itemId);
				dos.writeShort(info.price);
				dos.writeUTF(info.name);
				dos.writeInt(info.prices[0]);
				dos.writeInt(info.prices[1]);
				dos.writeInt(info.nutrition);
			}
			RandomUtil.saveBytes("ListGroceryInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			// write errors are ignored here
		}
		--pendingWrites;
		notifyChanged();
	}

	/**
	 * Deletes every stored header and catalog list, then clears linesBuilt. Each ItemType record,
	 * categories 0 through 8, is removed in its own try, so a missing one does not stop the rest.
	 */
	public static void clearAllData() {
		try {
			for (int i = 0; i < 9; ++i) {
				try {
					RandomUtil.deleteRecord("ItemType" + i);
				} catch (Exception e) {
					// a missing record is ignored
				}
			}
			// These deletes share one try. The first failure skips the remaining ones and leaves
			// linesBuilt unchanged.
			RandomUtil.deleteRecord("ListFertilizerInfo");
			RandomUtil.deleteRecord("ListSpecialItem");
			RandomUtil.deleteRecord("ListToyInfo");
			RandomUtil.deleteRecord("ListAnimalInfo");
			RandomUtil.deleteRecord("ListGroceryInfo");
			RandomUtil.deleteRecord("ListPotInfo");
			RandomUtil.deleteRecord("ListFishInfo");
			RandomUtil.deleteRecord("ListAvatarInfo");
			// Only storage is cleared here: catalog vectors and sprites already in memory are left
			// as they are, and the load methods keep returning early while those stay non-null.
			// The numbered per-item images and their "_num" counts are not deleted.
			RandomUtil.deleteRecord("ToyImage");
			RandomUtil.deleteRecord("FoodImage");
			RandomUtil.deleteRecord("GroceryImage");
			RandomUtil.deleteRecord("AvatarImage");
			GameDataStore.linesBuilt = false;
		} catch (Exception ex) {
			return;
		}
	}
}
