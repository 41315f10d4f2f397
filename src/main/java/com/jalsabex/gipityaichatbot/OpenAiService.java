package com.jalsabex.gipityaichatbot;

import com.theokanning.openai.client.OpenAiApi;

import java.time.Duration;

/**
 * The served openai-gpt3-java OpenAiService, at the base address that the setting
 * "openai.base.url" (a system property) gives; by default the public API.
 */
public class OpenAiService extends com.theokanning.openai.service.OpenAiService {

    public static final String BASE_URL_SETTING = "openai.base.url";

    public OpenAiService(String apiKey) {
        super(defaultRetrofit(defaultClient(apiKey, Duration.ofSeconds(30)), defaultObjectMapper()).newBuilder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "https://api.openai.com/"))
                .build().create(OpenAiApi.class));
    }
}
