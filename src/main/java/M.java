import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {

    /**
     * R is static, so it reaches the canvas through T to repaint it.
     */
    public static M T;

    public M() {
        // Passing false keeps key events flowing to keyPressed and keyReleased.
        super(false);
        setFullScreenMode(true);
    }

    public void paint(Graphics graphics) {
        graphics.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void run() {
        // Any exception from R is swallowed, so if I, G or T is unset the thread ends without a
        // message.
        try { R(); } catch(Exception e) {};
    }

    /**
     * KC stores one press until R takes it; KP holds the key for as long as it is down.
     */
    public void keyPressed(int i) {
        KC = i;
        KP = i;
    }

    public void keyReleased(int i) {
        // Any release clears KP, even if another key is still held.
        KP = 0;
    }

    public static void R() throws Exception {
        RNG = new Random();
        IC = new int[25];
        KC = 0;
        KP = 0;
        r = 0;
        g = 0;
        b = 0;
        h = 0;
        w = 0;
        x = 0;
        y = 0;
        p = 0;
        r2 = 0;
        g2 = 0;
        b2 = 0;
        xr = 0;
        xb = 0;
        xg = 0;
        key = 0;

        // The width chooses the swatch size below; only 176 and 128 get a swatch.
        w = I.getWidth();
        h = I.getHeight();

        p = 1;

        r = 0;

        g = 0;
        b = 0;
        r2 = 0;
        g2 = 0;
        b2 = 0;
        G.setColor(250, 250, 255);
        G.fillRect(0, 0, w, h);
        // red, green and blue gradient bars
        x = 10;
        r = 0;
        // r steps 0, 3, ..., 255, which is 86 values, so the bar fills columns 10 to 95 and ends
        // before the swatch at x = 100.
        while(255 >= r) {
            G.setColor(r, 0, 0);
            G.drawLine(x, 20, x, 36);
            x++;
            r += 3;
        }
        x = 10;
        g = 0;
        while(255 >= g) {
            G.setColor(0, g, 0);
            G.drawLine(x, 40, x, 56);
            x++;
            g += 3;
        }
        x = 10;
        b = 0; 
        while(255 >= b) {
            G.setColor(0, 0, b);
            G.drawLine(x, 60, x, 76);
            x++;
            b += 3;
        }
        // mixed colour sample, sized for 176 or 128 pixel wide screens
        G.setColor(r2, g2, b2);
        if (w == 176) {
            // On a 176-wide screen the width is 176 / 3 + 8 = 58 + 8 = 66, so the swatch covers
            // columns 100 to 165.
            G.fillRect(100, 20, w / 3 + 8, 57);
            
        }

        if (w == 128) {
            // On a 128-wide screen the width is 128 / 5 - 7 = 25 - 7 = 18, so the swatch covers
            // columns 100 to 117.
            G.fillRect(100, 20, w / 5 - 7, 57);
        }
        // keys 1/3, 4/6 and 7/9 lower/raise red, green and blue; key 0 quits
        while (true) {
            // KC is read and cleared, so a quick press of 0 is caught even if it is released
            // before KP is checked.
            int loopKey = KC;
            KC = 0;
            if (loopKey == KEY_NUM0) {
                break;
            }
            // The loop has no pause, so a held key changes its part by 5 on every pass.
            key = KP;
            if(key == KEY_NUM1) {
                // Each part is clamped to 0..255; for example, 3 - 5 = -2 becomes 0.
                r2 -= 5;
                if (r2 < 0)
                    r2 = 0;
                G.setColor(r2, g2, b2);
                if (w == 176) {
                    G.fillRect(100, 20, w / 3 + 8, 57);
                }
                if (w == 128) {
                    G.fillRect(100, 20, w / 5 - 7, 57);
                }
                T.repaint();
                T.serviceRepaints();
            }
            if(key == KEY_NUM3) {
                r2 += 5;
                if (r2 > 255)
                    r2 = 255;
                G.setColor(r2, g2, b2);
                if (w == 176)
                    G.fillRect(100, 20, w / 3 + 8, 57);
                if (w == 128)
                    G.fillRect(100, 20, w / 5 - 7, 57);
                T.repaint();
                T.serviceRepaints();
            }
            
            if(key == KEY_NUM4) {
                g2 -= 5;
                if (g2 < 0)
                    g2 = 0;
                G.setColor(r2, g2, b2);
                if (w == 176)
                    G.fillRect(100, 20, w / 3 + 8, 57);
                if (w == 128)
                    G.fillRect(100, 20, w / 5 - 7, 57);
                T.repaint();
                T.serviceRepaints();
            }
            
            if(key == KEY_NUM6) {
                g2 += 5;
                if (g2 > 255)
                    g2 = 255;
                G.setColor(r2, g2, b2);
                if(w == 176)
                    G.fillRect(100, 20, w / 3 + 8, 57);
                if (w == 128)
                    G.fillRect(100, 20, w / 5 - 7, 57);
                T.repaint();
                T.serviceRepaints();
            }
            
            if (key == KEY_NUM7) {
                b2 -= 5;
                if (b2 < 0)
                    b2 = 0;
                G.setColor(r2, g2, b2);
                if (w == 176)
                    G.fillRect(100, 20, w / 3 + 8, 57);
                if (w == 128)
                    G.fillRect(100, 20, w / 5 - 7, 57);
                T.repaint();
                T.serviceRepaints();
            }
            
            if(key == KEY_NUM9) {
                b2 += 5;
                if (b2 > 255)
                    b2 = 255;
                G.setColor(r2, g2, b2);
                if (w == 176)
                    G.fillRect(100, 20, w / 3 + 8, 57);
                if (w == 128)
                    G.fillRect(100, 20, w / 5 - 7, 57);
                T.repaint();
                T.serviceRepaints();
            }
            
            // The screen is refreshed on every pass, even when no key changed anything.
            T.repaint();
            T.serviceRepaints();
        }
        // This is reached only after key 0 breaks the loop.
        FW.fw.destroyApp(true);
    }

    public static Random RNG;
    public static int [] IC;
    
    public static Image I;
    public static Graphics G;

    public static int KC;
    public static int KP;
    
    public static int r;
    public static int g;
    public static int b;

    /**
     * These hold the swatch colour and are reset to 0, which is black, each time R starts.
     */
    public static int r2;
    public static int g2;
    public static int b2;
    
    public static int w;
    public static int h;

    public static int x;
    public static int y;
    
    public static int p;

    public static int xr;
    public static int xg;
    public static int xb;
    
    public static int key;
}
