/*
 * Runs FW headless under MicroEmulator and checks M.I pixel by pixel. start launches and waits for
 * the first paint, hold drives one key until a level and a sample colour settle, and quit presses
 * 0 and waits for the MIDlet to go.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class MTest {

    static void await(String what, java.util.function.BooleanSupplier done) throws Exception {
        // Polls every 10 ms and fails with the given message once 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10))
            assertTrue(what, System.currentTimeMillis() < end);
    }

    static void start(String... args) throws Exception {
        // Clearing fw lets the wait below tell this launch from a previous one.
        FW.fw = null;
        Headless.main(args);
        await("started", () -> FW.fw != null && MIDletBridge.getCurrentMIDlet() == FW.fw && pixel(100, 20) == 0);
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        M.I.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off alpha so tests compare RGB only.
        return rgb[0] & 0xFFFFFF;
    }

    static void hold(int key, java.util.function.IntSupplier level, int end, int sample) throws Exception {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
        await("level", () -> level.getAsInt() == end);
        // Rechecks after 100 ms so a held key must leave the level clamped at its end.
        Thread.sleep(100);
        assertEquals(end, level.getAsInt());
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
        await("sample", () -> pixel(140, 50) == sample);
    }

    static void quit() throws Exception {
        FW fw = FW.fw;
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(M.KEY_NUM0);
        await("quit", () -> MIDletBridge.getCurrentMIDlet() != fw);
    }

    @Test
    public void startPaintsBarsAndBlackSample() throws Exception {
        start("--usesystemclassloader", "FW");
        assertEquals(0xFAFAFF, pixel(0, 0));
        assertEquals(0x960000, pixel(60, 30));
        assertEquals(0x009600, pixel(60, 50));
        assertEquals(0x000096, pixel(60, 70));
        quit();
    }

    @Test
    public void keysMixWithinBounds() throws Exception {
        start("--usesystemclassloader", "FW");
        // Raising red, green, then blue to 255 gives red, yellow, white; lowering them in the same
        // order gives cyan, blue, black.
        hold(M.KEY_NUM3, () -> M.r2, 255, 0xFF0000);
        hold(M.KEY_NUM6, () -> M.g2, 255, 0xFFFF00);
        hold(M.KEY_NUM9, () -> M.b2, 255, 0xFFFFFF);
        hold(M.KEY_NUM1, () -> M.r2, 0, 0x00FFFF);
        hold(M.KEY_NUM4, () -> M.g2, 0, 0x0000FF);
        hold(M.KEY_NUM7, () -> M.b2, 0, 0);
        quit();
        // Relaunches on a 128×160 screen; the black sample must still fit, ending at x 117.
        start("--usesystemclassloader", "--resizableDevice", "128", "160", "FW");
        assertEquals(0, pixel(117, 76));
        assertEquals(0xFAFAFF, pixel(118, 20));
        quit();
    }

    @Test
    public void zeroQuits() throws Exception {
        start("--usesystemclassloader", "FW");
        quit();
    }
}
