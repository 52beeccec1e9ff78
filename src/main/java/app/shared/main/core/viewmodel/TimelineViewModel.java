package app.shared.main.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.TimelineObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.shared.main.screens.matches.profile.timeline.TimelineAdapter;
import app.shared.main.screens.matches.profile.timeline.TimelineRepository;

/**
 * State of the timeline tab: the match (live id as text, status, match object), its events as
 * loaded, the possession row, the list's adapter (kept across views) and the live filter's state
 * (-1 until the filter first fell back to all events).
 */
public class TimelineViewModel extends ViewModel {

    public final TimelineRepository repository;
    public String liveId = "0";
    public int liveStatus;
    public MatchObject match;
    public List<TimelineObject> timelineItems = new ArrayList<>();
    public TimelineObject possession;
    public TimelineAdapter adapter;
    public int filterState = -1;

    @Inject
    public TimelineViewModel(TimelineRepository repository) {
        this.repository = repository;
    }

    /** The match's status (live_stu: 1 coming, 2 live, 0 finished): the match object's, else the argument's. */
    public int getMatchStatus() {
        try {
            return Integer.parseInt(match.getLive_stu());
        } catch (Exception e) {
            return liveStatus;
        }
    }
}
