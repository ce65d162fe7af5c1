/*
 * Runs the whole game on the headless backend. GL is mocked so textures, shaders and frame buffers
 * can be created, an input stub records the installed processor, and graphics report an 800 x 480
 * window at 60 frames a second. Each test starts from a fresh game on the menu and drives it by
 * clicking stage buttons and rendering frames. It reads the results from the static
 * WorldController flags, the stored score and the ad handler mock.
 */
package com.calrimex.libgdx.canyonbunny;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.calrimex.libgdx.canyonbunny.game.WorldController;
import com.calrimex.libgdx.canyonbunny.screens.transitions.ScreenTransitionSlide;
import com.calrimex.libgdx.canyonbunny.util.GamePreferences;

public class CanyonBunnyMainTest {
	/**
	 * One mock serves all tests; startOnMenu clears its recorded calls, so each verify sees only
	 * the calls of its own test.
	 */
	private static final IActivityRequestHandler ads = mock(IActivityRequestHandler.class);
	private CanyonBunnyMain main;

	@BeforeClass
	public static void startHeadless() throws IOException {
		// Preferences go to a new temporary folder on each run, so a score stored by an earlier
		// run never reaches these tests.
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// Headless preferences lie below the home folder.
		config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
				.relativize(Files.createTempDirectory("prefs")).toString();
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Each IntBuffer argument gets 1 at index 0, so status queries read success and generated
		// handles are nonzero. The framebuffer check reports complete so FrameBuffer creation
		// passes, other int results are 1, and object results are mocks.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			for (Object argument : invocation.getArguments())
				if (argument instanceof IntBuffer) ((IntBuffer) argument).put(0, 1);
			if (invocation.getMethod().getName().equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
			return invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_MOCKS.answer(invocation);
		});
		// Keeps the processor passed to setInputProcessor, so tests can see which one DirectedGame
		// installed.
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		// A window of 800 x 480 at 60 frames a second.
		Gdx.graphics = spy(Gdx.graphics);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
	}

	@Before
	public void startOnMenu() {
		main = new CanyonBunnyMain(ads);
		main.create();
		// create queues the menu with no transition; one frame makes it current and installs its
		// stage as input.
		render(1);
		clearInvocations(ads);
	}

	private void render(int frames) {
		for (int i = 0; i < frames; i++) main.render();
	}

	private InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	/**
	 * Walks the stage breadth-first: the children of each Group are appended to the same array, so
	 * buttons nested in tables are found in stage order.
	 */
	private Array<Button> buttons() {
		Array<Actor> actors = new Array<>(((Stage) input()).getActors());
		Array<Button> buttons = new Array<>();
		for (int i = 0; i < actors.size; i++) {
			if (actors.get(i) instanceof Button) buttons.add((Button) actors.get(i));
			else if (actors.get(i) instanceof Group) actors.addAll(((Group) actors.get(i)).getChildren());
		}
		return buttons;
	}

	private void click(Button button) {
		// A point 10 units inside the button, in screen coordinates with y down as Stage.touchDown
		// expects; a press and release there fire the button's change.
		Vector2 at = button.localToScreenCoordinates(new Vector2(10, 10));
		input().touchDown((int) at.x, (int) at.y, 0, 0);
		input().touchUp((int) at.x, (int) at.y, 0, 0);
	}

	private WorldController toGame() {
		click(buttons().first());
		// 62 frames cover the 1 s slide at 1/60 s per frame, plus the frame that completes the
		// switch, with room to spare.
		render(62);
		return (WorldController) input();
	}

	// Drops the hammer after the given frames and plays on until it lands, then until the score
	// window's buttons can be clicked.
	private WorldController playRound(int framesBeforeDrop) {
		WorldController controller = toGame();
		render(framesBeforeDrop);
		dropAndLand(controller);
		return controller;
	}

	private void dropAndLand(WorldController controller) {
		controller.touchDown(0, 0, 0, 0);
		// Gives up after 600 frames, 10 s, if the hammer never lands, so the assert fails instead
		// of looping on.
		for (int i = 0; i < 600 && !WorldController.Land; i++) main.render();
		assertTrue(WorldController.isGameOver);
		render(80);
	}

	@Test
	public void menuShowsThePlayButton() {
		assertEquals(1, buttons().size);
	}

	@Test
	public void menuPlaySlidesToTheGame() {
		click(buttons().first());
		// Halfway through the slide no screen takes input; after 62 frames the game's controller
		// does.
		render(30);
		assertNull(input());
		render(32);
		assertTrue(input() instanceof WorldController);
	}

	@Test
	public void exitSlidesBackToTheMenu() {
		playRound(0);
		// On the score window, the second button found leads back to the menu once its slide has
		// run.
		click(buttons().get(1));
		render(62);
		assertEquals(1, buttons().size);
		assertTrue(toGame() instanceof WorldController);
	}

	@Test
	public void roundEndsWithTheScoreOfTheSwingAndShowsAds() {
		WorldController controller = playRound(20);
		// Same value as the controller's angle / 0.01: 0.2 rad gives a swing of 20 and a score of
		// 35. Dropping after 20 frames leaves a nonzero swing.
		int swing = Math.round(controller.hammer.body.getAngle() * 100);
		assertNotEquals(0, swing);
		assertEquals(55 - Math.abs(swing), WorldController.score);
		verify(ads, atLeastOnce()).showAds(true);
	}

	@Test
	public void bestScoreIsReplacedByAHigherScoreOnly() {
		// 56 is above 55, the highest score the formula in WorldController.update gives, so the
		// round must leave it; -1 is then replaced by the round's score.
		GamePreferences.instance.setScore(56);
		playRound(0);
		assertEquals(56, GamePreferences.instance.getScore());
		// Restarts from a fresh game on the menu for the second round.
		startOnMenu();
		GamePreferences.instance.setScore(-1);
		playRound(0);
		assertEquals(WorldController.score, GamePreferences.instance.getScore());
	}

	@Test
	public void playResetsTheRoundAndHidesAds() {
		WorldController controller = playRound(0);
		// The score window's first button restarts the round in the same controller: flags clear,
		// the body is back at y = 2, input is unchanged and ads are hidden exactly once.
		click(buttons().first());
		render(1);
		assertFalse(WorldController.Land || WorldController.touch);
		assertEquals(2, controller.hammer.body.getPosition().y, 0.01);
		assertSame(controller, input());
		verify(ads).showAds(false);
	}

	@Test
	public void resizeOnTheScoreWindowKeepsItsButtons() {
		WorldController controller = playRound(0);
		// A resize while the score window shows must leave it clickable once it has settled.
		main.resize(800, 480);
		render(80);
		click(buttons().first());
		assertSame(controller, input());
	}

	@Test
	public void scoreWindowsAndRebuildsReplaceTheirSkinsAndWindows() {
		WorldController controller = playRound(0);
		// Counts taken after the first round must match those after a second round and a resize,
		// so each rebuild replaces the old window and its textures instead of adding to them.
		int textures = Texture.getNumManagedTextures(), actors = ((Stage) input()).getActors().size;
		click(buttons().first());
		dropAndLand(controller);
		assertEquals(actors, ((Stage) input()).getActors().size);
		main.resize(800, 480);
		render(80);
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	@Test
	public void escapeLeadsToTheMenu() {
		// Escape switches with no transition, so one frame brings the menu.
		toGame().keyUp(Keys.ESCAPE);
		render(1);
		assertEquals(1, buttons().size);
	}

	@Test
	public void pauseStopsTheWorldAndResumeGoesOn() {
		WorldController controller = toGame();
		controller.touchDown(0, 0, 0, 0);
		render(5);
		float y = controller.hammer.body.getPosition().y;
		// While paused, 30 frames leave the falling body exactly where it was; after resume its y
		// keeps dropping.
		main.pause();
		render(30);
		assertEquals(y, controller.hammer.body.getPosition().y, 0);
		main.resume();
		render(30);
		assertTrue(controller.hammer.body.getPosition().y < y);
	}

	@Test
	public void slideMovesTheScreenInItsDirection() {
		SpriteBatch batch = mock(SpriteBatch.class);
		Texture curr = mock(Texture.class), next = mock(Texture.class);
		// Mocked textures report a size of 0, hence the zero source sizes. LEFT sliding in at
		// alpha 0.25 gives way -0.75 and x = 600; DOWN sliding out gives way 0.25 and y = -120,
		// moving the current screen.
		ScreenTransitionSlide.init(1, ScreenTransitionSlide.LEFT, false, Interpolation.linear).render(batch, curr, next, 0.25f);
		verify(batch).draw(next, 600, 0, 800, 480, 0, 0, 0, 0, false, true);
		ScreenTransitionSlide.init(1, ScreenTransitionSlide.DOWN, true, Interpolation.linear).render(batch, curr, next, 0.25f);
		verify(batch).draw(curr, 0, -120, 800, 480, 0, 0, 0, 0, false, true);
	}
}
