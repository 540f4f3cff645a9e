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

   /** The quest was just finished: its price is paid (state) and its reward taken (selection), once. */
   public void refresh() {
      Action reward = (Action)this.selection;
      if (reward != null) {
         ((Action)this.state).execute();
         reward.execute();
      }
   }

   /** The reward of the quest shown (RewardLevelUpAction), until it is taken. */
   public Object selection;

   /** What finishing the quest shown costs (ApplyPairAction), from the pond (PondScreen.getQuestState). */
   public Object state;
}
