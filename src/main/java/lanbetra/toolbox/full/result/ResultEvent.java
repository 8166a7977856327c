package lanbetra.toolbox.full.result;

/**
 * EventBus event posted when a boost result screen closes after enough boosts, so that the
 * tools page can offer its next step. Carries no data.
 */
public class ResultEvent {
}
