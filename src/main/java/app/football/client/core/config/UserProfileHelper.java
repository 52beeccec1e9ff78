package app.football.client.core.config;

import com.garvotro.yallashoot.core.network.ApiClient;

import javax.inject.Inject;

/**
 * Where the signed-in user's profile images are: the chosen server keeps them by the name the
 * user's data gives (userImage).
 */
public class UserProfileHelper {

    private final ApiClient apiClient;

    @Inject
    public UserProfileHelper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The base URL a user's image name is appended to. */
    public String getImageBaseUrl() {
        return apiClient.baseUrl();
    }
}
