package unnamed;

/**
 * The quest the panel (RewardScreen) shows: what finishing it costs and what it gives. Finishing it for Dina takes the
 * price and gives the reward at once, without waiting for the server's answer.
 */
public class QuestPanel {
   private static QuestPanel instance;

   public static QuestPanel getInstance() {
      if (instance == null) {
         instance = new QuestPanel();
      }

      return instance;
   }

   /** The quest was just finished: its price is paid and its reward taken, once. */
   public void refresh() {
      // A null reward skips the price as well, so price must be set whenever reward is.
      Action reward = (Action)this.reward;
      if (reward != null) {
         ((Action)this.price).execute();
         reward.execute();
      }
   }

   /** The reward of the quest shown (RewardLevelUpAction), until it is taken. */
   public Object reward;

   /** What finishing the quest shown costs (PayQuestPriceAction), from the pond (PondScreen.getQuestPrice). */
   public Object price;
}
