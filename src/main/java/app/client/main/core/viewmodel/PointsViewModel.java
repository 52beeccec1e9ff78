package app.client.main.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.UserPointsObject;

import app.client.main.ui.users.points.PointsAdapter;
import app.client.main.ui.users.points.PointsRepository;
import com.garvotro.yallashoot.utility.paging.RecyclerPaginator;

import java.util.List;

import javax.inject.Inject;

/**
 * State of one user's prediction points (UserPointsActivity): the user, the pages loaded so far
 * (pages count from 0), the list and its adapter, and the paging of further pages.
 */
public class PointsViewModel extends ViewModel {

    /** True while a load that appends a page is under way, cleared when it succeeds. */
    public boolean isRefreshing;
    public int userId;
    public String username = "";
    public String points = "";
    /** The last page asked for. */
    public int page;
    public int pagesCount;
    public List<UserPointsObject> items;
    public PointsAdapter adapter;
    /** Set once the paginator is attached, so a view model gets one. */
    public boolean listenerAttached;
    /** True while a further page is being loaded. */
    public boolean loadingMore;
    public RecyclerPaginator paginator;
    public final PointsRepository repository;

    @Inject
    public PointsViewModel(PointsRepository repository) {
        this.repository = repository;
    }
}
