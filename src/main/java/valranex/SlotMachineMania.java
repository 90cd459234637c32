/*
 * MIDlet entry point that owns the menu, splash, slot and game screens and the in-app coin shop.
 * ScreenNo records which screen was last shown, so startApp and resumeScreen can return to it.
 * initPaymentAPI sets up the payment manager, requests product data and starts restoring past
 * purchases; productDataReceived fills productStore from the replies. buildCoinForm turns the
 * stored products into buy buttons, and pressing one starts a PurchaseTask. Completed purchases
 * wait in pendingPurchase until restoring finishes, then credit coins through creditConvertion and
 * return to the game screen.
 */
package valranex;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import unnamed.PaymentException;
import unnamed.PaymentListener;
import unnamed.PaymentManager;
import unnamed.ProductInfo;
import unnamed.PurchaseInfo;

public class SlotMachineMania extends MIDlet implements CommandListener, ItemCommandListener, PaymentListener {
	public static SlotMachineMania slotmachine;
	private MenuScreen menuScreen;
	private SplashCanvas splashCanvas;
	private SlotScreen slotScreen;
	private GameScreen gameScreen;
	private Display display;
	/**
	 * Screen code: 0 menu, 1 slot screen, 3 game screen. Code 2 also leads to the game screen
	 * through returnToGame, which stores 3.
	 */
	public static int ScreenNo = 0;
	public static int silentMode = 0;
	static String appId = "";
	public static String isSoundOn = "";
	public static String exclusionSet = "";
	private Command backCommand = new Command("BACK ", Command.BACK, 1);
	private Form coinForm;
	public static final int mMaxProducts = 5;
	/**
	 * itemLabels and buyCommands share their index with productSkus; commandAction relies on this
	 * to find which SKU was bought.
	 */
	private StringItem itemLabels[] = new StringItem[mMaxProducts];
	// Product ids offered for sale
	private int productIds[] = { 1196945, 1196947, 1196948, 1196949, 1196950 };
	// SKU IDENTIFIER FOR PRODUCTS
	private static String productSkus[] = new String[mMaxProducts];
	private Command buyCommands[] = new Command[mMaxProducts];
	private ProductStore productStore = null;
	private PaymentManager paymentApi;
	private PurchaseInfo pendingPurchase = null;
	private boolean purchaseReady = false;
	private Alert missingAlert;
	/**
	 * Set while a RenderTask is running, so repeated requestRender calls start only one thread
	 * until clearRenderPending resets it.
	 */
	private boolean renderPending = false;

	public SlotMachineMania() {
		// These values come from the JAD or manifest attributes of the same names.
		appId = getAppProperty("App-ID");
		isSoundOn = getAppProperty("IsSoundOn");
		exclusionSet = getAppProperty("exclusionset");
		slotmachine = this;
		ScreenNo = 0;
		menuScreen = new MenuScreen();
		splashCanvas = new SplashCanvas(this);
		slotScreen = new SlotScreen(this);
		gameScreen = new GameScreen(this);
		this.coinForm = new Form("Buy Coins :");

	}

	protected final void resumeScreen() {
		if (ScreenNo == 1)
			showSlotScreen();
		else if (ScreenNo == 2)
			returnToGame(0);
		else if (ScreenNo == 3)
			showGameScreen();
		else
			Display.getDisplay(this).setCurrent(splashCanvas);
	}

	public void constructorMainApp() {
	}

	/**
	 * Only code 0 builds the menu; the other codes reopen the screen that was showing when the
	 * MIDlet was paused.
	 */
	public void startApp() {
		try {
			if (ScreenNo == 0) {
				menuScreen.init(this, true);
				Display.getDisplay(this).setCurrent(menuScreen);
				return;
			}
			if (ScreenNo == 1) {
				showSlotScreen();
				return;
			}
			if (ScreenNo == 2) {
				returnToGame(0);
				return;
			}
			if (ScreenNo == 3) {
				showGameScreen();
				return;
			}
		} catch (Exception e) {
			System.out.println("Exception in startApp " + e);
		}
	}

	/**
	 * Always stores code 3, so a later resume goes to the game screen through showGameScreen.
	 */
	private void returnToGame(int nCoinsToAdd){
		ScreenNo = 3;

        gameScreen.addCoins(nCoinsToAdd);

        Display.getDisplay(this).setCurrent(gameScreen);

        System.out.println("BACK TO GAME v-v-- -");
	}

	final void quit() {
		destroyApp(false);
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	final void showSlotScreen() {
		ScreenNo = 1;
		slotScreen.currentView = slotScreen.mainView;
		Display.getDisplay(this).setCurrent(slotScreen);
	}

	final void showGameScreen() {
		ScreenNo = 3;
		this.gameScreen.resumeGame();
		GameScreen.currentView = GameScreen.gameView;
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	public void destroyApp(boolean p0) {
	}

	public void iOpenUrl(String address) {
		System.out.println("oepn URL" + address);
		try {
			platformRequest(address);
		} catch (Exception e) {
		}
	}

	public void commandAction(Command c, Displayable d) {
		// Only the coin form's back command is handled here; it returns to the game without adding
		// coins.
		if (c==backCommand)
			returnToGame(0);
	}	
	public void productDataReceived(final ProductInfo[] products) {
		for (int i = 0; i < products.length; i++) {
			final ProductInfo info = products[i];
			System.out.println("Product Data Received  - -  - - " + products[i].getTitle()+"  "+products[i].getSku() +"  "+ products[i].getPrice());
			// Entries are keyed by SKU, so product data received again replaces the info of the
			// existing entry instead of adding a duplicate.
			ProductEntry entry = productStore.getEntry(info.getSku());
			if (entry == null) {
				entry = new ProductEntry();
				entry.sku = info.getSku();
				entry.info = info;
				productStore.addEntry(entry);
			} else {
				entry.info = info;
			}
		}
		requestRender("productDataReceived");
	}

	/**
	 * Purchases that arrive before restoring finishes are kept in pendingPurchase. Only the latest
	 * one is kept, and RestorePurchasesTask replays it.
	 */
	public void purchaseCompleted(final PurchaseInfo purchaseInfo) {
		GameScreen.onPurchaseEvent();
		if (!purchaseReady) {
			pendingPurchase = purchaseInfo;
		} else {
			handlePurchase(purchaseInfo);
		}
	}

	public void handlePurchase(final PurchaseInfo purchaseInfo) {
		// statuses 0 and 2 grant the coins
		if (purchaseInfo.getStatus() == 0 || purchaseInfo.getStatus() == 2) {
			// The purchase is recorded in productStore in the background, at the index its product
			// id has there.
			final String purchaseID = purchaseInfo.getProductId();
			final int storeIndex = productStore.indexOf(purchaseID);
			new PurchaseRecordTask(productStore, purchaseID, storeIndex, null).start();
			int ProductID = 0;
			try {
				// A product id that is not numeric becomes 0, which falls to the default and
				// credits 100 coins.
				ProductID = Integer.parseInt(purchaseID);
			} catch (Exception e) {
				ProductID = 0;
			}
			creditConvertion(ProductID);
		}
		// A render is requested for every purchase, including ones whose status grants no coins.
		requestRender("handlePurchase");
	}

	public void requestRender(final String reason) {
		if (renderPending) {
			return;
		}
		renderPending = true;
		new Thread(new RenderTask(this)).start();
	}

	/**
	 * Returns the string(text) to be displayed in respect to ProductID.
	 * 
	 * @param nProductID
	 *            -to be converted
	 */
	public String creditToCoinConversion(int nProductID) {
		// Maps a product id to its button caption; for example 1196947 gives "Buy : 250 Coins",
		// and unknown ids show the 100-coin caption.
		String szCredit = "Buy : 100 Coins";
		switch (nProductID) {

		case 1196945:
			szCredit = "Buy : 100 Coins";
			break;
		case 1196947:
			szCredit = "Buy : 250 Coins";
			break;
		case 1196948:
			szCredit = "Buy : 300 Coins";
			break;
		case 1196949:
			szCredit = "Buy : 500 Coins";
			break;
		case 1196950:
			szCredit = "Buy : 1000 Coins";
			break;
		default:
			szCredit = "Buy : 100 Coins";
			break;
		}
		return szCredit;
	}

	public void creditConvertion(int nProductID) {
		// Credits the coins for a product id and switches to the game screen; unknown ids credit
		// 100.
		switch (nProductID) {
		case 1196945:
			returnToGame(100);
			break;
		case 1196947:
			returnToGame(250);
			break;
		case 1196948:
			returnToGame(300);
			break;
		case 1196949:
			returnToGame(500);
			break;
		case 1196950:
			returnToGame(1000);
			break;
		default:

			returnToGame(100);
			break;
		}
	}

	private synchronized void buildCoinForm() {

		// The form is rebuilt from scratch each time it is shown, so buttons appear for products
		// whose data has arrived since.
		coinForm.deleteAll();

		for (int index = 0; index < productSkus.length; index++) {
			final String sku = productSkus[index];

			// Try to get the product data.
			final ProductEntry entry = productStore.getEntry(sku);

			// Only SKUs with received product info get a button; the others leave their slots in
			// itemLabels and buyCommands unchanged.
			if (entry != null && entry.info != null) {
				// The SKU strings come from productIds in fillProductSkus, so they parse back to
				// the numeric ids.
				String szCredit = creditToCoinConversion(Integer.parseInt(sku));
				itemLabels[index] = new StringItem(null, szCredit, Item.BUTTON);
				buyCommands[index] = new Command("Buy Item " + index, Command.ITEM, 1);
				itemLabels[index].setDefaultCommand(buyCommands[index]);
				itemLabels[index].setItemCommandListener(this);
				itemLabels[index].setLayout(Item.LAYOUT_CENTER);
				coinForm.append(itemLabels[index]);
			}

		}
		coinForm.setCommandListener(this);
		coinForm.addCommand(backCommand );
		// Shows the coin form
		display = Display.getDisplay(this);
		display.setCurrent(coinForm);
	}

	public void commandAction(final Command c, final Item item) {
		// Was the item's default Command invoked?
		for (int i = 0; i < buyCommands.length; i++) {
			if (c == buyCommands[i]) {
				GameScreen.onPurchaseEvent();
				final String sku = productSkus[i];
				new PurchaseTask(this, sku).start();
			}

		}
	}

	public void initPaymentAPI() {
		try {
			// Set up the payment API.
			coinForm = new Form("Buy Coins :");
			setdisplay();
			productStore = new ProductStore("NIAPExampleMIDlet");
			paymentApi = new PaymentManager(this);
			paymentApi.setListener(this);

			// Check if all we need is present.
			if (!paymentApi.isAvailable()) {
				final Command installCmd = new Command("Install", Command.OK, 1);
				final Command exitCmd = new Command("Exit", Command.CANCEL, 2);
				missingAlert = new Alert("Missing component", "You need to install Nokia In App Payment support to use this application!", null,
						AlertType.CONFIRMATION);
				missingAlert.addCommand(installCmd);
				missingAlert.addCommand(exitCmd);
				missingAlert.setTimeout(Alert.FOREVER);
				missingAlert.setCommandListener(new InstallAlertListener(this, installCmd, exitCmd));
				display.setCurrent(missingAlert);
				return;
			} else {
				fillProductSkus();
			}
		} catch (PaymentException e) {
			System.out.println("Exception in start NIAP - - -- " + e);
		}
		try {
			// Request the product data and previous purchases.
			paymentApi.requestProductData(productSkus);
			// The restore task runs RestorePurchasesTask when it finishes, which releases any
			// queued purchase.
			new PurchaseRestoreTask(productStore, new RestorePurchasesTask(this)).start();
		} catch (PaymentException e) {
			e.printStackTrace();
		}
	}

	private void fillProductSkus() {
		for (int index = 0; index < mMaxProducts; index++) {
			// Each numeric product id becomes its SKU string, at the same index.
			productSkus[index] = productIds[index] + "";
		}
	}

	public void setdisplay() {
		display = Display.getDisplay(this);
	}

	static void showCoinForm(final SlotMachineMania midlet) {
		midlet.buildCoinForm();
	}

	/**
	 * Resets renderPending so the next requestRender can start a new RenderTask.
	 */
	static boolean clearRenderPending(final SlotMachineMania midlet, final boolean value) {
		midlet.renderPending = false;
		return false;
	}

	static PaymentManager getPaymentApi(final SlotMachineMania midlet) {
		return midlet.paymentApi;
	}

	/**
	 * Marks the MIDlet ready to handle purchases directly.
	 */
	static boolean setPurchaseReady(final SlotMachineMania midlet, final boolean value) {
		midlet.purchaseReady = true;
		return true;
	}

	static PurchaseInfo getPendingPurchase(final SlotMachineMania midlet) {
		return midlet.pendingPurchase;
	}
}
