/*
 * Drives the sketch_211201a sketch through its menu, bitcoin clicks, the six buy buttons,
 * per-frame income, button colours and exit. Tests queue jobs on the shared static sketch via
 * onFrame and block until a frame runs them. Each job resets the state it needs with game() first,
 * so the tests do not depend on their order.
 */
import static org.junit.Assert.*;

import java.util.concurrent.*;
import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;
import processing.event.MouseEvent;

// Runs the real sketch under Processing and drives it with Processing's own mouse events. Each
// job given to onFrame runs on the animation thread before draw(), so state is set and read
// between frames, one job a frame; the clicks posted there are handled right after that frame's
// draw().
public class sketch_211201aTest {

  /**
   * Registered as the sketch's "pre" handler, so pre() is called before every draw(). It runs at
   * most one queued job a frame and does nothing when the queue is empty.
   */
  public static class Jobs extends ConcurrentLinkedQueue<Runnable> {
    public void pre() {
      Runnable job = poll();
      if (job != null) job.run();
    }
  }

  static final int WHITE = 0xFFFFFFFF;
  /**
   * The y of the six buy buttons, all at x 720, in the same order as counts() and the price and
   * colour arrays.
   */
  static final int[] BUTTON_Y = { 250, 350, 450, 550, 650, 780 };
  static sketch_211201a s = new sketch_211201a();
  static Jobs jobs;
  static int menuPixel;

  @BeforeClass
  public static void launch() throws Exception {
    jobs = start(s);
    // An empty job returns only once the animation thread is calling pre(), so the pixel read next
    // comes from a frame that has already been drawn.
    onFrame(() -> null);
    menuPixel = onFrame(() -> s.get(720, 290));
  }

  // Starts the sketch as Processing does and returns the queue of jobs run before its frames.
  static Jobs start(sketch_211201a sketch) {
    Jobs queue = new Jobs();
    sketch.registerMethod("pre", queue);
    PApplet.runSketch(new String[] { "sketch_211201a" }, sketch);
    return queue;
  }

  static <T> T onFrame(Jobs queue, Callable<T> job) throws Exception {
    FutureTask<T> task = new FutureTask<>(job);
    queue.add(task);
    // Blocks the test thread until the job has run; a sketch that stops framing fails the test
    // with a TimeoutException after 20 s.
    return task.get(20, TimeUnit.SECONDS);
  }

  static <T> T onFrame(Callable<T> job) throws Exception {
    return onFrame(jobs, job);
  }

  static void click(PApplet sketch, int x, int y) {
    // PRESS and CLICK are both posted at the same point, so a handler for either kind sees the
    // click.
    sketch.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, x, y, PApplet.LEFT, 1));
    sketch.postEvent(new MouseEvent(null, 0, MouseEvent.CLICK, 0, x, y, PApplet.LEFT, 1));
  }

  // Puts the sketch on the game screen with nothing owned and the given balance.
  static Object game(float bitcoin) {
    s.ecran = 1;
    s.bitcoin = bitcoin;
    s.cps = 0;
    s.curseurNombre = s.geekNombre = s.carteNombre = 0;
    s.minageNombre = s.maisonNombre = s.usineNombre = 0;
    // Returns null so it can serve directly as a job body, as in onFrame(() -> game(14)).
    return null;
  }

  static int[] counts() {
    return new int[] { s.curseurNombre, s.geekNombre, s.carteNombre, s.minageNombre, s.maisonNombre, s.usineNombre };
  }

  @Test
  public void opensOnTheMenu() {
    assertEquals("the Start box is drawn on the first frame", WHITE, menuPixel);
  }

  @Test
  public void startShowsTheGame() throws Exception {
    onFrame(() -> { s.ecran = 0; click(s, 720, 290); return null; });
    assertEquals(1, (int) onFrame(() -> s.ecran));
    assertEquals("the bitcoin is drawn", WHITE, (int) onFrame(() -> s.get(240, 400)));
  }

  @Test
  public void clickingTheBitcoinAddsOne() throws Exception {
    onFrame(() -> { game(0); click(s, 240, 400); return null; });
    assertEquals(1, onFrame(() -> s.bitcoin), 0);
  }

  @Test
  public void buyingTakesThePriceAndRaisesItSevenPercent() throws Exception {
    // 153215 is exactly 15 + 200 + 1000 + 2000 + 50000 + 100000, enough for one of each, leaving
    // 0. Each price then becomes price × 1.07, e.g. 15 → 16.05.
    onFrame(() -> { game(153215); for (int y : BUTTON_Y) click(s, 720, y); return null; });
    assertEquals(0, onFrame(() -> s.bitcoin), 0);
    assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1 }, counts());
    float[] prices = onFrame(() -> new float[] { s.curseurCout, s.geekCout, s.carteCout, s.minageCout, s.maisonCout, s.usineCout });
    assertArrayEquals(new float[] { 16.05f, 214, 1070, 2140, 53500, 107000 }, prices, 0.01f);
  }

  @Test
  public void buyingWithTooLittleChangesNothing() throws Exception {
    // 14 is one below the cheapest price of 15, so no button can buy.
    onFrame(() -> { game(14); for (int y : BUTTON_Y) click(s, 720, y); return null; });
    assertEquals(14, onFrame(() -> s.bitcoin), 0);
    assertArrayEquals(new int[6], counts());
  }

  @Test
  public void incomeComesFromTheUnitsOwned() throws Exception {
    onFrame(() -> {
      game(0);
      s.curseurNombre = 1; s.geekNombre = 2; s.carteNombre = 3;
      s.minageNombre = 4; s.maisonNombre = 5; s.usineNombre = 6;
      return null;
    });
    assertEquals(991, onFrame(() -> s.cps), 0);
    // The balance is read one frame after cps is set and has grown by cps / 60, one frame's share
    // of 991.
    assertEquals(991 / 60f, onFrame(() -> s.bitcoin), 0.001);
  }

  @Test
  public void buttonsTurnGreyWhenUnaffordable() throws Exception {
    Callable<int[]> colours = () -> new int[] { s.curseurCouleur, s.geekCouleur, s.carteCouleur, s.minageCouleur, s.maisonCouleur, s.usineCouleur };
    onFrame(() -> game(14));
    assertArrayEquals(new int[] { 200, 200, 200, 200, 200, 200 }, onFrame(colours));
    onFrame(() -> game(100000));
    assertArrayEquals(new int[] { 255, 255, 255, 255, 255, 255 }, onFrame(colours));
  }

  @Test
  public void exitEndsTheProgramOnlyFromTheMenu() throws Exception {
    CountDownLatch exited = new CountDownLatch(1);
    // Overrides exitActual so an exit counts down the latch instead of ending the test JVM.
    sketch_211201a sketch = new sketch_211201a() {
      @Override
      public void exitActual() {
        exited.countDown();
      }
    };
    Jobs queue = start(sketch);
    onFrame(queue, () -> { sketch.ecran = 1; click(sketch, 720, 390); return null; });
    // An empty job waits one more frame, so the click posted above has been handled before the
    // count is checked.
    onFrame(queue, () -> null);
    assertEquals("no exit from the game screen", 1, exited.getCount());
    onFrame(queue, () -> { sketch.ecran = 0; click(sketch, 720, 390); return null; });
    assertTrue(exited.await(20, TimeUnit.SECONDS));
  }
}
