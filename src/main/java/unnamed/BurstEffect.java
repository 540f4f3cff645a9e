package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Particle effect that creates a circular burst pattern
 */
public final class BurstEffect extends ParticleEffect {
  
  private int maxRadius;
  private int angleStep;
  private Sprite[] particleSprites;
  
  public BurstEffect() {
    super();
    this.maxRadius = 80;
    this.angleStep = 36;
  }
  
  public void start(int x, int y) {
    super.start(x, y);
    
    // Initialize particle list
    if (this.particles == null) {
      this.particles = new Vector();
    }
    this.particles.removeAllElements();
    
    // Create 11 particles for circular pattern
    for (int i = 0; i <= 10; i++) {
      MoveState particle = new MoveState(x, y);
      particle.speedX = 2;
      particles.addElement(particle);
    }
    
    // Initialize sprites for particle rendering
    particleSprites = new Sprite[4];
    // Sprites are created on each start and released when the effect ends.
    for (int i = 0; i < 4; i++) {
      particleSprites[i] = new Sprite(Assets.instance.particleSprites[i], 7, 7);
    }
  }
  
  public void draw(Graphics g) {
    if (!active) return;
    
    int count = particles.size();
    for (int i = 0; i < count; i++) {
      MoveState particle = (MoveState) particles.elementAt(i);
      // Sprites cycle by particle index; frame 3 is always drawn.
      particleSprites[i % 4].draw(3, particle.posX, particle.posY, 0, g);
    }
  }
  
  public void update() {
    if (!active) return;
    
    int count = particles.size();
    
    // Update particle positions in circular pattern
    for (int i = 0; i < count; i++) {
      MoveState particle = (MoveState) particles.elementAt(i);
      // Math.sin takes radians, so steps of 36 land on scattered angles, not an even ring.
      int angle = i * angleStep;
      
      // Calculate position using sine and cosine
      particle.posX = (int) (Math.sin(angle) * radius + origin.posX);
      particle.posY = (int) (Math.cos(angle) * radius + origin.posY);
    }
    
    // Expand radius
    radius += 4;
    
    // Deactivate when effect completes
    if (radius > this.maxRadius) {
      active = false;
      particles.removeAllElements();
      particles = null;
      
      // Clean up sprites
      int length = particleSprites.length;
      for (int i = 0; i < length; i++) {
        particleSprites[i] = null;
      }
      particleSprites = null;
    }
  }
}
