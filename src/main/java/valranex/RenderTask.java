package valranex;

/** Clears the pending render and shows the coin form. */
final class RenderTask implements Runnable {

    private final SlotMachineMania midlet;

    RenderTask(final SlotMachineMania midlet) {
        this.midlet = midlet;
    }

    public final void run() {
        SlotMachineMania.clearRenderPending(midlet, false);
        SlotMachineMania.showCoinForm(midlet);
    }
}
