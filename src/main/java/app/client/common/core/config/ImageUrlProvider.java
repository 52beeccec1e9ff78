package app.client.common.core.config;

import com.garvotro.yallashoot.core.network.ApiClient;

import javax.inject.Inject;

/**
 * Where the users' pictures are: the stored picture path of a user is relative to the server the
 * settings choose.
 */
public class ImageUrlProvider {

    private final ApiClient apiClient;

    @Inject
    public ImageUrlProvider(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public String getBaseUrl() {
        return apiClient.baseUrl();
    }
}
