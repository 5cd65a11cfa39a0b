/*
 * Runs a full-screen MIDP shooting game in which the player aims and fires at enemies falling from
 * the top of the screen, losing health for each enemy that passes the bottom. A java.util.Timer
 * runs a TickTask built with this canvas every 100 ms. update() spawns enemies, steps the
 * next-level countdown and turns the aim, but only while the static updating flag is set. paint()
 * draws and also carries game logic: culling off-screen sprites, collisions, health loss and level
 * advance. gameState selects the screen; the loading state plays the soft-key transition, after
 * which onMenuEvent picks the next screen from the pendingExit, gameOver and nextLevelReady flags.
 * Key, pointer and Command input all go through keyPressed.
 */
package unnamed;

import com.dortavex.template.HitTheBeavers;
import com.dortavex.template.MenuCanvas;
import com.dortavex.template.OptionsMenu;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import obsatra.SoftKeyMenu;
import obsatra.Tickable;

/**
 * gameState, level, updating, instance and the screen sizes are public statics, so every class
 * that reads them sees the most recently constructed canvas.
 */
public final class BeaverGameCanvas extends Canvas implements CommandListener, PlayerListener, Tickable {

    /**
     * Chosen from level at spawn time: 5 for levels 1 to 5, 7 for 6 to 10, 10 from 11 on.
     */
    private int enemySpeed;	
    /**
     * Reused: update() stores a random spawn x here, and checkBulletHits() stores the x of the
     * enemy just hit.
     */
    private int hitX;	
    private int score = 0;	
    /**
     * Starts at 1, rises by one whenever levelProgress reaches 20 in paint(), and goes back to 1
     * on a new game.
     */
    public static int level;	
    private boolean gameOver;	
    /**
     * Holds 0 for the intro screen or one of the state fields declared below.
     */
    public static int gameState;	
    private int lastKey;	
    private int reserved1;	
    private int reserved2;	
    /**
     * Created on the first paint in the playing state and cleared again by the new-game reset.
     */
    private Player2 player;	
    private int moveDirection;	
    private Timer timer;	
    private TickTask tickTask;	
    private int spawnTimer = 0;	
    /**
     * The enemies, bullets and explosions arrays have ten slots each, and null marks a free slot;
     * every loop over them is hard-coded to 10.
     */
    private Enemy[] enemies;	
    private Bullet[] bullets;	
    private Explosion[] explosions;	
    private int hitY;	
    public static int screenWidth;	
    public static int screenHeight;	
    private static boolean leftHeld;	
    /**
     * Gates the whole of update(); paint() clears it while the pause overlay is shown.
     */
    public static boolean updating;	
    /**
     * Gains 2 per hit, so ten hits reach the threshold of 20 and move to the next level.
     */
    private int levelProgress;	
    private boolean nextLevelReady;	
    private int stateTimer;	
    /**
     * Starts at 150 and loses 10 for each enemy that passes the bottom edge, so fifteen escapes
     * end the game; it is also the filled height of the health bar in pixels.
     */
    private int health = 150;	
    /**
     * Set by the back key and read when the loading transition finishes to decide between leaving
     * and continuing.
     */
    private boolean pendingExit;	
    /**
     * pauseRequested asks paint() to show the overlay; pauseShown records that it is showing, so
     * the next pause key press resumes play.
     */
    private boolean pauseRequested;	
    private boolean pauseShown;	
    private int textY;	
    private String[] wrappedLines;
    private String introText = "Some Object will attack on you you have to shoot them all. else they will attack on you and your life will be decresed.!!!!! touch/tap to continue.......";	
    private int maxPopups = 10;
    private Popup[] popups = new Popup[maxPopups];	
    private boolean highScoreReached = false;	
    /**
     * Static; set to 1 once the high-score notice has run its course, which stops the notice for
     * the rest of the game.
     */
    private static int scoreMilestone = 0;	
    private int highScoreTimer;	
    private boolean highScoreBeaten = false;	
    private String highScoreText;	
    private int highScore;	
    private int currentScore = 0;	
    public static BeaverGameCanvas instance;	
    private Image menuBackground;	
    private Image backButton;	
    private Image nextLevelImage;	
    private Image gameOverImage;	
    public static int canvasWidth;	
    private static int canvasHeight;	
    public static int backWidth;	
    private Command backCommand;	
    private int spare = 0;	
    /**
     * The state values compared against gameState; 0, the intro screen, has no field.
     */
    private int statePlaying = 7;	
    private int stateNextLevel = 2;	
    private int stateLoading = 3;	
    private int stateGameOver = 4;	
    private int stateOptions = 8;	
    public SoftKeyMenu softKeys;	
    private OptionsMenu menuPanel;	
    private Image pauseImage;	
    private Image background;	
    private Image background2 = null;	
    private Image upArrow;	
    private Image downArrow;	
    private Image leftArrow;	
    private Image rightArrow;	
    private Image okButton;	
    private Image pauseButton;	
    private Image playButton;	
    private Font font;	
    private TextDrawer textDrawer;	
    /**
     * Counts paints so the two backgrounds take turns.
     */
    private int animFrame = 0;	
    public BeaverGameCanvas() {
		this.setFullScreenMode(true);
		instance = this;
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		level = 1;
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// An empty stored value means no high score has been saved yet; any other value goes
		// through Integer.parseInt, which throws NumberFormatException if it is not numeric.
		this.highScoreText = RecordPrefs.readValue("highscore");
		if (this.highScoreText.length() == 0) {
		    this.highScore = 0;
		} else {
		    this.highScore = Integer.parseInt(this.highScoreText);
		}
		gameState = 0;
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		leftHeld = true;
		this.timer = new Timer();
		this.tickTask = new TickTask(this);
		// The first run is immediate and later runs are 100 ms apart.
		this.timer.schedule(this.tickTask, 0L, 100L); 
		this.enemies = new Enemy[10];
		this.explosions = new Explosion[10];
		this.bullets = new Bullet[10];
		this.textDrawer = new TextDrawer();
	
		// An IOException stops the loads that follow it in this block, so images after the failing
		// one stay null.
		try {
		    // pause overlay image
		    pauseImage = Image.createImage("/res/game/pauseImg.png");
		    System.out.print("i am here");
		    pauseImage=GameUtil.scaleImage(pauseImage, GameUtil.percent(getWidth(), 62), GameUtil.percent(getHeight(), 30));
		    upArrow = Image.createImage("/res/game/up.png");
		    okButton = Image.createImage("/res/game/ok.png");
		    okButton=GameUtil.scaleImage(okButton, GameUtil.percent(getWidth(), 30), GameUtil.percent(getHeight(), 15));
		    downArrow = Image.createImage("/res/game/down.png");
		    leftArrow = Image.createImage("/res/game/left.png");
		    leftArrow=GameUtil.scaleImage(leftArrow, GameUtil.percent(getWidth(), 12), GameUtil.percent(getHeight(), 7));
		    rightArrow = Image.createImage("/res/game/right.png");
		    rightArrow=GameUtil.scaleImage(rightArrow, GameUtil.percent(getWidth(), 12), GameUtil.percent(getHeight(), 7));
	
		    background = Image.createImage("/res/game/Bgs.png");
		    background=GameUtil.scaleImage(background, screenWidth, screenHeight);
		    background2 = Image.createImage("/res/game/Bgs1.png");
		    background2=GameUtil.scaleImage(background2, screenWidth, screenHeight);
		    pauseButton = Image.createImage("/res/menu/pause.png");
		    pauseButton=GameUtil.scaleImage(pauseButton, GameUtil.percent(screenWidth, 25), GameUtil.percent(screenHeight, 8));
		    playButton = Image.createImage("/res/menu/play.png");
		    playButton=GameUtil.scaleImage(playButton, GameUtil.percent(screenWidth, 25), GameUtil.percent(screenHeight, 8));
	    
		} catch (IOException ex) {
		    ex.printStackTrace();
		}
		this.softKeys = SoftKeyMenu.create(HitTheBeavers.midlet, canvasWidth, canvasHeight, this, this, HitTheBeavers.isRFWP);
		this.menuPanel = new OptionsMenu(screenWidth, screenHeight, 15);
		this.wrappedLines = GameUtil.wrapText(introText, font, canvasWidth - GameUtil.percent(canvasWidth, 30));
		// Centres the wrapped block vertically; with 5 lines, font height 12 and canvasHeight 320
		// it starts at 160 - 30 = 130. The lines are drawn 2 px further apart than this assumes.
		if (wrappedLines.length == 1) {
		    textY = canvasHeight / 2;
		} else {
		    textY = (canvasHeight / 2) - ((wrappedLines.length * font.getHeight()) / 2);
		}
		try {
		    this.menuBackground = Image.createImage("/res/game/Bgs.png"); 
		    this.menuBackground = GameUtil.scaleImage(this.menuBackground, getWidth(), getHeight());
		    this.backButton = Image.createImage("/res/menu/back.png");
		    this.nextLevelImage = Image.createImage("/res/game/nextlevel.png");
		    this.nextLevelImage = GameUtil.scaleImage(this.nextLevelImage, screenWidth, this.nextLevelImage.getHeight());
		    this.gameOverImage = Image.createImage("/res/game/Game-over.png");
		    this.gameOverImage = GameUtil.scaleImage(this.gameOverImage, screenWidth, this.gameOverImage.getHeight());
		    this.backButton = GameUtil.scaleImage(this.backButton, GameUtil.percent(canvasWidth, 25), GameUtil.percent(canvasHeight,8));
		    backWidth = this.backButton.getWidth();
		} catch (IOException ex) {
		    ex.printStackTrace();
		}
		// A BACK Command is added only when the device check passes; otherwise the back image is
		// drawn and hit-tested in pointerPressed.
		if (HitTheBeavers.isNokiaAsha501()) {
		    this.backCommand = new Command("BACK", Command.BACK, 1);
		    this.addCommand(backCommand);
		    this.setCommandListener(this);
		}
    }
    protected final void paint(final Graphics g) {
		// onMenuEvent forwards to the main canvas only when manageCallBack is 1, so painting this
		// canvas takes callbacks back.
		HitTheBeavers.manageCallBack = 2;
		g.setFont(this.font);
		if (gameState == 0) {
		    g.setColor(0x808080);
		    g.fillRect(0, 0, screenWidth, screenHeight);
		    g.setColor(0);
		    g.setFont(font);
		    g.drawImage(background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		    int y = textY;
		    for (int i = 0; i < wrappedLines.length; i++) {
			    if (wrappedLines[i] != null) {
				g.drawString(wrappedLines[i], canvasWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
				y += font.getHeight() + 2;
			    }
		    }
		    g.drawString("Touch/Press to start", canvasWidth / 2, canvasHeight - 5, Graphics.HCENTER | Graphics.BOTTOM);
		}
		if (gameState == statePlaying) {
		
		    // Keeps update() stopped for as long as the pause overlay is showing.
		    updating = !pauseShown;
		    animFrame++;
		    // alternate the two background frames
		    if (animFrame <= 2) {
			    g.setColor(0);
			    g.fillRect(0, 0, canvasWidth, canvasHeight);
			    g.drawImage(background, 0, 0, 0);
		    } else {
			    g.setColor(0);
			    g.fillRect(0, 0, canvasWidth, canvasHeight);
			    g.drawImage(background2, 0, 0, 0);
		    }
		    if (animFrame > 4) {
			animFrame = 0;
		    }
		    for (int i = 0; i < 10; i++) {
			    if (bullets[i] != null) {
				bullets[i].draw(g);
	
				// Bullets are dropped past the left, right or top edge, after being drawn once
				// more; there is no test for the bottom edge.
				if (bullets[i].getX() < 0 || bullets[i].getX() > screenWidth || bullets[i].getY() < 0) {
				    bullets[i] = null;
				}
			    }
		    }
		    if (this.player == null) {
			    this.player = new Player2(screenWidth / 2, screenHeight - softKeys.getTopBarHeight(), 0, screenHeight);
		    }
	
		    if (this.player != null) {
				this.player.draw(g);
		    }
	
		    for (int i = 0; i < 10; i++) {
	
			    if (this.enemies[i] != null) {
				this.enemies[i].draw(g);
	
				// An enemy below the screen costs 10 health and frees its slot.
				if (this.enemies[i].getY() > screenHeight) {
				    health -= 10;
				    this.enemies[i] = null;
				}
			    }
	
		    }
	
		    for (int i = 0; i < maxPopups; i++) {
			if (popups[i] != null) {
			    Popup p = popups[i];
			    g.setFont(null);
			    g.setColor(0);
			    g.drawString(null, 0, p.y, 0);
			    p.y -= 5;
			    g.setFont(null);
			    // Each popup rises 5 px per paint and is removed once above a quarter of the
			    // canvas height.
			    if (popups[i].y < canvasHeight / 2 / 2) {
				popups[i] = null;
			    }
			}
		    }
	
		    // Game over runs through the loading transition with gameOver set; the high score is
		    // written only when beaten, compared with the value read at game start.
		    if (health <= 0) {
				gameState = stateLoading;
				gameOver = true;
				if (score > highScore) {
				    RecordPrefs.writeValue("highscore", score + "");
				}
		    }
	
		    g.setColor(0x00FFFFFF);
		    // Explosions are drawn before the hit test, so one created by a hit first shows on the
		    // next paint; finished ones are cleared afterwards.
		    drawExplosions(g);
		    checkBulletHits();
		    removeDeadExplosions();
	
		    // At 20 progress the level rises and the loading transition starts; when it finishes,
		    // onMenuEvent sees nextLevelReady and shows the next-level screen.
		    if (levelProgress >= 20) {
	
			level += 1;
			this.menuPanel.setLevel(level);
	
			gameState = stateLoading;
			nextLevelReady = true;
			levelProgress = 0;
	
		    }
	
		    // The on-screen fire and arrow buttons are drawn only once MenuCanvas.pointerTouched
		    // is set.
		    if (MenuCanvas.pointerTouched) {
	
			g.drawImage(okButton, canvasWidth - this.leftArrow.getHeight(), canvasHeight - this.softKeys.getBottomBarHeight() - this.leftArrow.getHeight() * 4, Graphics.HCENTER | Graphics.VCENTER);
		
			g.drawImage(leftArrow, 0, canvasHeight - this.softKeys.getBottomBarHeight() - this.downArrow.getHeight(), Graphics.TOP | Graphics.LEFT);
			g.drawImage(rightArrow, canvasWidth, canvasHeight - this.softKeys.getBottomBarHeight() - this.downArrow.getHeight(), Graphics.TOP | Graphics.RIGHT);
	
		    }
	
		    // Short labels are used on screens below 300 px high.
		    if (screenHeight < 300) {
	
			textDrawer.draw(g, "S " + score, 0, this.softKeys.getTopBarHeight(), 3, 1);
			textDrawer.draw(g, "L " + level, screenWidth / 2 + screenWidth / 4, this.softKeys.getTopBarHeight(), 4, 1);
	
		    } else {
	
			textDrawer.draw(g, "score " + score, 0, this.softKeys.getTopBarHeight(), 3, 1);
			textDrawer.draw(g, "Level " + level, screenWidth / 2 + screenWidth / 4, this.softKeys.getTopBarHeight(), 4, 1);
	
		    }
	
		    // health bar
		    g.drawRect(5, this.softKeys.getTopBarHeight() + 20, 5, 150);
		    g.setColor(0xd6f6);
		    g.fillRect(6, this.softKeys.getTopBarHeight() + 20 + 1, 5, health);
	
		}
	
		else if (gameState == stateGameOver) {
	
		    g.drawImage(menuBackground, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		    g.drawImage(gameOverImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		    g.setColor(0);
		    // Compared with highScore as it was read at game start, so the congratulation still
		    // shows even after paint() has saved the new score.
		    currentScore = score;
		    if (currentScore > highScore) {
	
			g.drawString("Congratulation You are a high scorrer",screenWidth / 2,screenHeight / 2 - gameOverImage.getHeight() - 10,Graphics.HCENTER | Graphics.TOP);
			g.drawString("Your current score :"+ score,screenWidth / 2,screenHeight / 2 - gameOverImage.getHeight(),Graphics.HCENTER | Graphics.TOP);
	
		    } else {
	
			g.drawString("Score :" + score,screenWidth / 2,screenHeight / 2 - gameOverImage.getHeight(),Graphics.HCENTER | Graphics.TOP);
		    }
		    
		    this.softKeys.draw(g, 0, 0);
		    this.softKeys.setEnabled(false);
		    if (!(HitTheBeavers.isNokiaAsha501())) {
			g.drawImage(this.backButton, canvasWidth, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
		    }
		} 
		
		else if (gameState == stateLoading) {
	
		    this.softKeys.setEnabled(true);
		    this.softKeys.setColor(0x00d6f6);
		    // drawTransition returns false when the transition is finished, which is reported as
		    // EVENT_FINISH.
		    boolean continueLoop = softKeys.drawTransition(g);  
	
		    if (!continueLoop) {
			onMenuEvent(SoftKeyMenu.EVENT_FINISH);
		    }
		} else if (gameState == stateNextLevel) {
	
		    // update() counts stateTimer on this screen and returns to play after 20 calls.
		    removeDeadExplosions();
		    nextLevelReady = true;
	
		    g.drawImage(menuBackground, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		    g.drawImage(nextLevelImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	
		} 
		
		else if (gameState == stateOptions) {
	
		    this.menuPanel.draw(g);
		}
		// Shared overlay for every state except loading: soft keys, back image and the pause
		// button or overlay.
		if (gameState != stateLoading) {
	
		    this.softKeys.draw(g, 0, 0);
		    this.softKeys.setEnabled(false);
	
		    if (gameState != stateLoading) {
			if (!(HitTheBeavers.isNokiaAsha501())) {
			    g.drawImage(this.backButton, canvasWidth, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
			}
	
			if (gameState != stateOptions) {
			    // The pause button shows only while no pause is requested or shown, and never on
			    // the intro or game-over screens.
			    if (pauseRequested == false && pauseShown == false) {
	
					updating = true;
	
					if (gameState != stateGameOver && gameState != 0) {
					g.drawImage(pauseButton, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
					}
			    }
	
			    // The pause overlay is drawn on every paint until play resumes. The request is
			    // cleared, and pauseShown records that the next pause key press should resume play.
			    if (pauseRequested == true || pauseShown == true) {
	
					g.drawImage(playButton, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
					g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
	
					pauseShown = true;
					updating = false;
					pauseRequested = false;
	
			    }
	
			}
		    }
		}
	    
	}
	/**
	 * Uses the first free bullet slot; with all ten in flight the shot is dropped.
	 */
	private void fireBullet() {
		for (int i = 0; i < 10; i++) {
		    if (bullets[i] == null && player != null) {
	
			// aimIndex 0 gives 20 and an angle of -160; aimIndex 3 gives 50 and -130. The bullet
			// starts at the horizontal centre of the player's bottom edge.
			int bulletAngle = (Player2.aimIndex + 2) * 10;
			
			System.out.println("buletAngle " + bulletAngle);
	
			bullets[i] = new Bullet(player.x + player.getWidth() / 2, player.y
				+ player.getHeight(), 0, bulletAngle - 180);
			return;
		    }
		}
    }
    /**
     * Explosions whose state has reached 2 are reset to 0 and their slots freed.
     */
    private void removeDeadExplosions() {
		for (int i = 0; i < 10; i++) {
		    if (this.explosions[i] != null && this.explosions[i].state == 2) {
			this.explosions[i].state = 0;
			this.explosions[i] = null;
		    }
		}
    }
    private void drawExplosions(final Graphics g) {
		for (int i = 0; i < 10; i++) {
		    if (this.explosions[i] != null) {
			this.explosions[i].draw(g);
		    }
		}
    }
    public final void update() {
	    if (updating) {
			if (gameState == stateNextLevel) {
			    stateTimer++;
			    if (stateTimer == 20) {
			    	gameState = statePlaying;
			    	stateTimer = 0;
			    }
			}
	
			this.currentScore = this.score;
			if (gameState == statePlaying) {
			    this.spawnTimer++;
			    // Spawns on every 50th playing update, into the first free slot only; if that slot
			    // is index 5 nothing spawns that round, so slot 5 stays empty.
			    if (this.spawnTimer % 50 == 0) {
				
					for (int i = 0; i < 10; i++) {
				
						if (this.enemies[i] == null) {
					    
							if (i != 5) {
							    if(level<=5){ 
									this.enemySpeed=5;
							    }
							    if(level>=6 && level<=10){
									this.enemySpeed=7;
							    }
							    if(level>=11){
									this.enemySpeed=10;
							    }
	
							    int maxx=screenWidth - 10;
							    hitX=GameUtil.randomInt(0, maxx);
							    int enemyType = GameUtil.randomInt(1, 3);
	
							    int value=GameUtil.randomInt(0, 3);
	
							    this.enemies[i] = new Enemy(hitX, -5, value, enemyType,enemySpeed);
							}
				    
							break;
					    }
					    // Only slots before the first free one reach this check, because the loop
					    // breaks at the first null.
					    if (enemies[i].getY() > getHeight()) {
						enemies[i] = null;
					    }
					}
	
				    }
		
	
					// The first time score passes highScore, the timer goes 0 to 2 in that call,
					// then rises by one per update; at 50 the notice ends and scoreMilestone stops
					// this block.
					if (scoreMilestone == 0) {
	
					    if (score > highScore && !highScoreBeaten) {
						
					    	this.highScoreTimer++;
					    	highScoreReached = true;
					    	highScoreBeaten = true;
					    }
					    if (this.highScoreReached) {
		
							if (highScoreTimer == 50) {
							    this.highScoreTimer = 0;
							    this.highScoreReached = false;
	
							    scoreMilestone = 1;
							}
							this.highScoreTimer++;
					    }
					}
			    }
	
		// Holding an aim key turns the aim one step per update, clamped to 0 at one end and
		// aimCount - 1 at the other.
		if (gameState == statePlaying && this.player != null) {
		    switch (this.player.touchDirection) {
		    case 1:
			if (Player2.aimIndex > 0) {
			    Player2.aimIndex--;
			}
			break;
	
		    case 2:
			if (Player2.aimIndex < this.player.aimCount - 1) {
			    Player2.aimIndex++;
			}
			break;
	
		    }
		}
	    }
    }
    /**
     * Each bullet is tested against every enemy, whatever their slots. Each hit is worth 5 score
     * and 2 level progress.
     */
    private void checkBulletHits() {
	    for (int i = 0; i < 10; i++) {
		for (int k = 0; k < 10; k++) {
	
			if (bullets[i] != null && enemies[k] != null) {
			    if (bullets[i].getSprite().collidesWith(enemies[k].getSprite(), true)) {
				hitX = enemies[k].getX();
				hitY = enemies[k].getY();
				levelProgress += 2;
				score += 5;
	
				 // The explosion takes the first free slot; when all ten are busy the hit still
				 // scores, without an explosion.
				 for (int j = 0; j < 10; j++) {
				     if (explosions[j] == null) {
					explosions[j] = new Explosion(hitX, hitY, 0);
	
					break;
				     }
				 }
	
				// With the bullet slot nulled, the null check skips it for the remaining enemies,
				// so one bullet removes at most one enemy.
				bullets[i] = null;
				enemies[k] = null;
			    }
			}
		}
		}
    }
	
   /**
    * Lifting the pointer stops the aim from turning.
    */
   protected final void pointerReleased(int x, int y) {
		if (this.player != null) {
		    this.player.touchDirection = 0;
		}
    }
	
    protected final void pointerPressed(int x, int y) {
	    int startRow = (canvasWidth / 2 - (downArrow.getWidth() / 2));
	    int endRow = (canvasHeight / 2 + (downArrow.getWidth() / 2));
	
	    // on-screen control areas
	    if ((x > startRow) && x < endRow && y > (canvasHeight - (downArrow.getHeight() / 2) - softKeys.getBottomBarHeight())) {
	
	    } 
	    else if (x > canvasWidth - leftArrow.getWidth() * 2 && x < canvasWidth && y > getHeight() / 2 && y < getHeight() - softKeys.getBottomBarHeight() - (rightArrow.getHeight() * 3)) {
	
			fireBullet();
	    } 
	    else if (x > 0 && x < (getWidth() / 4) && y > getHeight() / 2 && y < canvasHeight - softKeys.getBottomBarHeight()) {
			keyPressed(-3);
	    } 
	
	    else if (x > canvasWidth - rightArrow.getWidth() * 2 && x < canvasWidth && y > getHeight() - softKeys.getBottomBarHeight() - rightArrow.getHeight() * 2 && y < canvasHeight - softKeys.getBottomBarHeight()) {
			keyPressed(-4);
	    } 
	
	    // Tapping the player sprite also fires, even if the fire area above already fired.
	    if (gameState == statePlaying && this.player != null && x > this.player.x && x < this.player.x + this.player.getWidth() && y > this.player.y && y < this.player.y + this.player.getHeight()) {
	
			fireBullet();
	    } 
	    if (gameState == stateOptions && this.menuPanel != null) {
	
			this.menuPanel.onPointer(x, y);
	    }
	
	    // The pause button tap is routed to key -6 and returns, skipping the checks below;
	    // keyPressed does its own repaint.
	    if (y > screenHeight - this.pauseButton.getHeight() && y < screenHeight && x > 0 && x < this.pauseButton.getWidth()) {
		keyPressed(-6);
		return;
	    }
	
	    // Any tap on the intro screen opens the options state.
	    if (gameState == 0) {
			if (x < canvasWidth && y < canvasHeight) {
			    gameState = stateOptions;
			}
	    }
	
	    // Taps on the top bar highlight the top soft key and taps on the bottom bar, left of the
	    // back image, highlight the bottom one; anywhere else clears both.
	    if (gameState == statePlaying || gameState == stateGameOver || gameState == stateNextLevel) {
			if (y > 0 && y < this.softKeys.getTopBarHeight()) {
			    if (x > 0 && x < canvasWidth) {
				this.softKeys.setPressed(true, false);
			    }
			} else if (y > canvasHeight - this.softKeys.getBottomBarHeight() && y < canvasHeight) {
			    if (x > 0 && x < canvasWidth - this.backButton.getWidth()) {
				this.softKeys.setPressed(false, true);
			    }
			} else {
			    this.softKeys.setPressed(false, false);
	
			}
	    }
	    // Without the BACK Command, a tap on the back image acts as key -7 and returns at once.
	    if (!HitTheBeavers.isNokiaAsha501()) {
			if (y > canvasHeight - this.backButton.getHeight() && y < canvasHeight) {
			    if (x > canvasWidth - this.backButton.getWidth() && x < canvasWidth) {
				
				keyPressed(-7);
				return;
			    }
			}
	    }
	
	    repaint();
	    this.softKeys.onPointer(x, y);
	
    }
    
	protected final void keyPressed(final int key) {
		// In options, every key goes to the menu panel before the soft-key highlight is updated.
		if (gameState == stateOptions) {
		    if (this.menuPanel != null) {
			this.menuPanel.onKey(key);
		    }
		    if (key == -1) {
			this.softKeys.setPressed(true, false);
		    } else if (key == -2) {
			this.softKeys.setPressed(false, true);
		    } else if (key == -4) {
			this.softKeys.setPressed(false, false);
		    } 
		    else if (key == -3) {
			this.softKeys.setPressed(false, false);
		    }
		}
	
		if (gameState == statePlaying) {
		    if (key == 53) {
			
			fireBullet();
		    }
		}
		if (gameState == 0) {
		    if (key == -1) {
			this.softKeys.setPressed(true, false);
		    } else if (key == -2) {
			this.softKeys.setPressed(false, true);
		    }
		    // Returns at once, so this key press gets no repaint or softKeys.onKey call.
		    if (key == -5) {
			gameState = stateOptions;
			return;
		    }
		}
	
		if (gameState == statePlaying || gameState == stateGameOver || gameState == stateNextLevel) {
			if (key == -3) {
			    this.softKeys.setPressed(false, false);
			} 
			else if (key == -4) {
			    this.softKeys.setPressed(false, false);
			}
	
			// Key -1 selects the top soft key and -2 the bottom one, recording the choice in
			// lastKey.
			if (key == -1) {
			    lastKey = 1;
			    if (lastKey == 1) {
					this.softKeys.setPressed(true, false);
	
			    } else {
				this.softKeys.setPressed(false, false);
			    }
			} else if (key == -2) {
			    lastKey = 2;
	
			    if (lastKey == 2) {
					this.softKeys.setPressed(false, true);
	
			    } 
			    else {
	
				this.softKeys.setPressed(false, false);
			    }
	
			}  
			else if (key == -5) {
			    if (lastKey == 1) {
	
			    } else if(lastKey==2){
		 
				}
	
			} else if (key == -7) {
	
			    pendingExit = true;
			    gameState = stateLoading;
			    pauseShown = false;
	
			} else if (key == -6) {
	
			    if (gameState == statePlaying) {
					pauseRequested = true;
			    }
	
			    if (pauseShown == true) {
	
					updating = true;
					pauseRequested = false;
	
			    }
			    pauseShown = false;
			}
		}
	
		if (gameState == statePlaying) {
	
		    if (this.player != null) {
	
				// -3 sets touchDirection 1 and -4 sets 2, which update() turns into aim steps each
				// tick until release.
				switch (key) {
				    case -3:
						this.player.touchDirection = 1;
						break;
				    case -4:
						this.player.touchDirection = 2;
						break;
				}
		   	 }
	
		   	 if (key == -5) {
	
				fireBullet();
	
		    } 
		    else if (key == -1) {
	
				leftHeld = true;
	
		    } 
		    else if (key == -3) {
				moveDirection = 2;
	
		    } else if (key == -4) {
				moveDirection = 3;
	
		    } else {
				moveDirection = 0;
	
				leftHeld = false;
		    }
		}
	
		// Back from the options state returns straight to the main canvas, without a transition.
		if (gameState == stateOptions) {
	
		    if (key == -7) {
				HitTheBeavers.midlet.callMainCanvas();
		    }
		}
	
		repaint();
		this.softKeys.onKey(key);
    }
    /**
     * A release stops the aim from turning and clears the movement state; releasing -1 also clears
     * leftHeld.
     */
    protected final void keyReleased(final int key) {
		moveDirection = 0;
	
		if (key == -1) {
		    leftHeld = false;
		}
	
		if (this.player != null) {
		    this.player.touchDirection = 0;
		}
	
		if (gameState == statePlaying && leftHeld) {
		    if (moveDirection == 2 || moveDirection == 3) {
				moveDirection = 1;
				leftHeld = true;
		    } else {
				moveDirection = 0;
		    }
		}
    }
    /**
     * Media player events are received and ignored.
     */
    public final void playerUpdate(final Player player, final String event, final Object eventData) {
    }
	
    public void onMenuEvent(final int type) {
		// While manageCallBack is 1, menu events belong to the main canvas; paint() sets it to 2
		// to take them back.
		if (HitTheBeavers.manageCallBack == 1) {
		    HitTheBeavers.midlet.mainCanvas.onSelect(type);
		    return;
		}
	
		// Only EVENT_FINISH is handled; pendingExit takes priority over gameOver, which takes
		// priority over nextLevelReady.
		if (type == SoftKeyMenu.EVENT_FINISH) {
	
		    if (pendingExit) {
	
				// Leaving from the game-over screen resets the whole game so the next start begins
				// at level 1 with full health.
				if (this.gameOver) {
				    HitTheBeavers.midlet.callMainCanvas();
		
				    // reset for a new game
				    gameState = statePlaying;
				    this.score = 0;
				    level = 1;
				    this.menuPanel.setLevel(level);
				    this.spawnTimer = 0;
				    this.levelProgress = 0;
				    this.health = 150;
		
				    // The player is cleared on the first pass; after that a slot is cleared only
				    // when its enemy or explosion is non-null.
				    for (int i = 0; i < 10; i++) {
					if (this.enemies[i] != null || this.player != null || this.explosions[i] != null) {
					    this.enemies[i] = null;
					    this.player = null;
					    this.explosions[i] = null;
					    this.removeDeadExplosions();
					}
				    }
		
				    this.reserved1 = 0;
				    this.reserved2 = 0;
				    updating = true;
				    // Lets the high-score notice run again next game; the high score is re-read
				    // because paint() may have just saved a new one.
				    scoreMilestone = 0;
				    this.highScoreText = RecordPrefs.readValue("highscore");
				    this.highScoreBeaten = false;
		
				    if (this.highScoreText.length() == 0) {
					this.highScore = 0;
		
				    } else {
					this.highScore = Integer.parseInt(this.highScoreText);
		
				    }
				    this.gameOver = false;
				    pendingExit = false;
				} 
				else {
					HitTheBeavers.midlet.callMainCanvas();
					gameState = stateOptions;
					pendingExit = false;
				}
		    } else if (gameOver) {
				gameState = stateGameOver;
				spawnTimer = 0;
		    } else if (nextLevelReady) {
				spawnTimer = 0;
				gameState = stateNextLevel;
				nextLevelReady = false;
		    }
		}
		repaint();
    }
	
    public void commandAction(final Command c, final Displayable d) {
	
		// The BACK Command takes the same path as key -7.
		if (c == backCommand) {
		    keyPressed(-7);
	
		}
    }

	/**
	 * Required by Tickable; this canvas does nothing here.
	 */
	@Override
	public void onIdle() {
	}
}
