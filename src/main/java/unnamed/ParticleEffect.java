package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Abstract base class for particle effects
 */
public abstract class ParticleEffect {
  
  // Collection of particles in this effect
  protected Vector particles;
  
  // Whether effect is currently running
  public boolean active;
  
  // Origin point of the effect
  public MoveState origin;
  
  // Growth radius for expanding effects
  protected int radius;
  
  public byte speed;
  
  public byte lifetime;
  
  /**
   * Defaults: speed 2, lifetime 20; inactive until start.
   */
  public ParticleEffect() {
    this.particles = new Vector();
    this.active = false;
    this.origin = new MoveState();
    this.speed = 2;
    this.lifetime = 20;
  }
  
  /**
   * Start the particle effect at specified position
   * @param x X coordinate for effect origin
   * @param y Y coordinate for effect origin
   */
  public void start(int x, int y) {
    this.active = true;
    this.origin.posX = x;
    this.origin.posY = y;
    // Resetting radius restarts expanding effects from the origin.
    this.radius = 0;
  }
  
  /**
   * Update particle positions and state
   */
  public abstract void update();
  
  /**
   * Draw all particles on screen
   * @param g Graphics context for rendering
   */
  public abstract void draw(Graphics g);
}
