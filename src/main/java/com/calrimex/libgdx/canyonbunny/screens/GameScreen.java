package com.calrimex.libgdx.canyonbunny.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.calrimex.libgdx.canyonbunny.CanyonBunnyMain;
import com.calrimex.libgdx.canyonbunny.game.Assets;
import com.calrimex.libgdx.canyonbunny.game.WorldController;
import com.calrimex.libgdx.canyonbunny.game.WorldRenderer;
import com.calrimex.libgdx.canyonbunny.screens.transitions.ScreenTransition;
import com.calrimex.libgdx.canyonbunny.screens.transitions.ScreenTransitionSlide;
import com.calrimex.libgdx.canyonbunny.util.GamePreferences;

/**
 * Runs the world and shows a score window with play and exit buttons once WorldController.Land is
 * true.
 */
public class GameScreen extends AbstractGameScreen{
	private GamePreferences prefs = GamePreferences.instance;
	private Skin skinCanyonBunny;
	private Skin skinLibgdx;
	private Button btnMenuPlay, btnMenuExit;
	private Stage stage;
	private WorldController worldController;
	private WorldRenderer worldRenderer;
	private boolean paused;
	private Window winScore;
	private float timeLeftNewBlink = 50;
	private boolean newBest;
	private SpriteBatch batch = new SpriteBatch();
	private Stack scoreStack = new Stack();
	boolean scoreShown;
	
	public GameScreen(DirectedGame game, CanyonBunnyMain bunny) {
		super(game, bunny);
	}

	    
	/**
	 * Called from show and from every resize. It frees and reloads both skins and builds a new
	 * window and buttons, then hides them with no fade.
	 */
	private void rebuildStage() {
		if (skinLibgdx != null) {
			skinLibgdx.dispose();
			skinCanyonBunny.dispose();
		}
		skinLibgdx = new Skin(
				Gdx.files.internal("images/uiskin.json"),
				new TextureAtlas("images/uiskin.atlas"));
		skinCanyonBunny = new Skin(
				Gdx.files.internal("images/canyonbunny-ui.json"),
				new TextureAtlas("images/canyonbunny-ui.pack"));
		
		Table layerScoreWindow 	= buildScoreWindowLayer();
		Table layerControls 		= buildControlsLayer();
	
		stage.clear();
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.add(layerControls);
		stack.setSize(800, 480);
		stage.addActor(layerScoreWindow);
		
		// Hiding moves the buttons by -200 in y and showing moves them by +200. Every rebuild
		// therefore parks fresh buttons 200 below their layout place, and clearing scoreShown lets
		// a landed round slide them back.
		scoreShown = false;
		showMenuButtons(false);
		showScoreWindow(false, false);
	}
	/**
	 * Rebuilds the skins and the score window so the labels show the current
	 * WorldController.score. The new window replaces the old one, and the buttons take the new skin.
	 */
	private void UpScore() {
		
		winScore.remove();
		scoreStack.remove();
		skinLibgdx.dispose();
		skinCanyonBunny.dispose();
		skinLibgdx = new Skin(
				Gdx.files.internal("images/uiskin.json"),
				new TextureAtlas("images/uiskin.atlas"));
		skinCanyonBunny = new Skin(
				Gdx.files.internal("images/canyonbunny-ui.json"),
				new TextureAtlas("images/canyonbunny-ui.pack"));
		btnMenuPlay.setStyle(skinCanyonBunny.get("play1", Button.ButtonStyle.class));
		btnMenuExit.setStyle(skinCanyonBunny.get("exit", Button.ButtonStyle.class));
		Table layerScoreWindow 	= buildScoreWindowLayer();
		Stack stack = new Stack();
		stage.addActor(stack);
		scoreStack = stack;
		stage.addActor(layerScoreWindow);
		
	}

	private Table buildScoreWindowLayer() {
		// Replaces winScore, so later showScoreWindow calls act on the newest window.
		winScore = new Window("", skinLibgdx);
		winScore.add(buildScoreWinLabels()).pad(10, 0, 10, 0);
		winScore.setColor(1, 1, 1, 0.8f);
		winScore.pack();
		winScore.setSize(250, 120);
		winScore.setPosition(275, 190);
		return winScore;
	}

	private Table buildScoreWinLabels() {
		Table tbl = new Table();
		// + Title: "Score" and "Best"
		tbl.add(new Label("SCORE", skinLibgdx, "font1", Color.CYAN)).padRight(95);
		tbl.add(new Label("BEST", skinLibgdx, "font1", Color.CYAN));
		tbl.row();
		tbl.add(new Label(WorldController.score + "", skinLibgdx, "font", Color.WHITE)).padRight(95);
		
		// Building this table also saves a new best score and sets newBest, which drives the
		// blinking label. A tie does not count as new.
		if (WorldController.score > prefs.getScore())
		{
		prefs.setScore(WorldController.score);
		newBest = true;
		timeLeftNewBlink = 50;
		}
		tbl.add(new Label(prefs.getScore() + "", skinLibgdx, "font", Color.WHITE));
	
		return tbl;
	}
	
	private Table buildControlsLayer() {
		Table layer = new Table();
		layer.center().bottom();
		layer.pad(20, 0, 40, 0);
		btnMenuPlay = new Button(skinCanyonBunny, "play1");
		layer.add(btnMenuPlay);
		btnMenuPlay.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onPlayClicked();
			}
		});
		btnMenuExit = new Button(skinCanyonBunny, "exit");
		layer.add(btnMenuExit).padLeft(30);
		btnMenuExit.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onExitClicked();
			}
		});
	    return layer;
	}
	private void showMenuButtons(boolean visible) {
		float moveDuration = 1.0f;
		Interpolation moveEasing = Interpolation.swing;
		float delayExitButton = 0.25f;
		float moveX = 0;
		float moveY = (!visible ? 1 : -1) * -200;
		// While scoreShown is true, alpha stays 1 and hiding only slides the buttons. onPlayClicked
		// hides them before clearing scoreShown, so they slide away fully opaque.
		float alphaTo = (!scoreShown) ? (visible ? 1 : 0) : 1;
		Touchable touchable = visible ? Touchable.enabled
				: Touchable.disabled;
		btnMenuPlay.addAction(Actions.sequence(Actions
				.alpha(alphaTo), Actions.moveBy(moveX, moveY,
				moveDuration, moveEasing)));
		btnMenuExit
			.addAction(Actions.sequence(Actions
				.delay(delayExitButton), Actions
				.alpha(alphaTo), Actions.moveBy(moveX,
				moveY, moveDuration, moveEasing)));
		SequenceAction seq = Actions.sequence();
			// On show, touch is enabled only after the play slide and the delayed exit slide both
			// end (0.25 + 1.0 = 1.25 s). On hide, touch is disabled at once.
			if (visible) seq.addAction(Actions.delay(delayExitButton + moveDuration));
		seq.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				btnMenuPlay.setTouchable(touchable);
				btnMenuExit.setTouchable(touchable);
			}
		}));
		stage.addAction(seq);
	}
	private void onPlayClicked() {
		worldController.init();
		Gdx.input.setInputProcessor(worldController);
		// Resets the world and hands input back to the controller before hiding the score UI.
		showScoreWindow(false, true);
		showMenuButtons(false);
		scoreShown = false;
		newBest = false;
		myRequestHandler.showAds(false);
		
	}
	private void onExitClicked() {
		myRequestHandler.showAds(false);
		ScreenTransition transition = ScreenTransitionSlide.init(1,
				ScreenTransitionSlide.RIGHT, false, Interpolation.pow5Out);
				game.setScreen(new MenuScreen(game, bunny), transition);
			
	}
	private void showScoreWindow(boolean visible, boolean animated) {
		float alphaTo = visible ? 1 : 0;
		float duration = animated ? 0.5f : 0;
		Touchable touchable = visible ? Touchable.enabled
				: Touchable.disabled;
		winScore.addAction(Actions.sequence(
				Actions.touchable(touchable),
				Actions.alpha(alphaTo, duration)));
		}

	@Override
	public void render(float deltaTime) {
		// Do not update game world when 
		// paused.
		// Update game world by the time that has passed
		if (!paused) {
			worldController.update(deltaTime);
		}
		// Sets the clear screen color to: Cornflower Blue
		Gdx.gl.glClearColor(0x64 / 255.0f, 0x95 / 255.0f, 
				    0xed / 255.0f, 0xff / 255.0f);
		// Clears the screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
		// Render game world to screen
		worldRenderer.render();

		// Checked every frame while landed. The scoreShown flag limits the score rebuild and button
		// slide to once per landing and stage rebuild, while input stays on the stage.
		if (WorldController.Land) {
			if(!scoreShown) 
			{
				UpScore();
				showMenuButtons(true);
				scoreShown = true;
			} 
			showScoreWindow(true, true);
			Gdx.input.setInputProcessor(stage);
			myRequestHandler.showAds(true);
		}
		stage.act(deltaTime); 
		stage.draw();
		
		batch.setProjectionMatrix(worldRenderer.cameraGUI.combined);
		batch.begin();
		// newBest is set only when the best score was beaten in buildScoreWinLabels.
		if (WorldController.Land && newBest == true) {
			renderGuiNewBest(batch);
		}
		batch.end();
	}
	
	@Override
	public void resize(int width, int height) {
		// The rebuild reloads skins and UI, so buttons and window return to their hidden state on
		// every resize, and a landed round shows them again on the next frame.
		worldRenderer.resize(width, height);rebuildStage();
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	
	@Override
	public void show() {
		// A new controller and renderer are made on each show, and hide disposes them.
		worldController = new WorldController(game, bunny);
		worldRenderer = new WorldRenderer(worldController);
		stage = new Stage(new StretchViewport(800, 480));
		rebuildStage();
		
		// Catch the BACK key
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		worldController.dispose();
		worldRenderer.dispose();
		stage.dispose();
		skinCanyonBunny.dispose();
		skinLibgdx.dispose();
		batch.dispose();
		// Stop catching the BACK key
		Gdx.input.setCatchBackKey(false);
	}

	private void renderGuiNewBest (SpriteBatch batch) {
		float x = -15;
		float y = 30;
		// Counts down in seconds by frame time, starting at 50.
		if (timeLeftNewBlink > 0) {
			// Blink the label between red and white,
			// 5 changes per second.
			if ((int)(timeLeftNewBlink * 5) % 2 != 0) {
				Assets.instance.fonts.defaultNormal.setColor(Color.RED);
			} else {
				Assets.instance.fonts.defaultNormal.setColor(Color.WHITE);
			}
			// Drawn at 377, 239 in GUI camera units.
			Assets.instance.fonts.defaultNormal.draw(batch, "NEW", 
					x + 392, y + 179 + 30);
			timeLeftNewBlink -= Gdx.graphics.getDeltaTime();
		}	
	}
	
	
	@Override
	public void pause() {
		paused = true;
	}

	@Override
	public void resume() {
		super.resume();
		paused = false;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return worldController;
	}

}
