package com.openai.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.knuddels.jtokkit.Encodings;
import com.knuddels.jtokkit.api.Encoding;
import com.knuddels.jtokkit.api.EncodingResult;
import com.knuddels.jtokkit.api.EncodingType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the OpenAI chat-completions API, which can't be reached here: an OpenAI-compatible
 * POST /v1/chat/completions on loopback (JDK HttpServer). The reply repeats the last user message,
 * cut at max_tokens (finish_reason "length"); usage counts the request's and the reply's tokens
 * with jtokkit's cl100k_base, the encoding of gpt-3.5-turbo.
 */
public class ChatCompletionsServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Encoding TOKENS = Encodings.newDefaultEncodingRegistry().getEncoding(EncodingType.CL100K_BASE);

    private final HttpServer server;
    private int completions;

    public ChatCompletionsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/chat/completions", this::complete);
        server.start();
    }

    /** The base address to give OpenAiService's base-address setting. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Requests are answered without checking any Authorization header, unlike the OpenAI API,
     * which answers 401 when no valid key is sent.
     */
    private void complete(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            exchange.sendResponseHeaders(405, -1);
            return;
        }
        JsonNode request = MAPPER.readTree(exchange.getRequestBody());
        String userText = "";
        int promptTokens = 0;
        for (JsonNode message : request.path("messages")) {
            String content = message.path("content").asText();
            // Only message contents are counted, so prompt_tokens comes out lower than the OpenAI
            // API reports, since the API also counts a few formatting tokens per message.
            promptTokens += TOKENS.countTokens(content);
            if (message.path("role").asText().equals("user")) {
                userText = content;
            }
        }
        // With no max_tokens the echo is never cut, whereas the OpenAI API limits a reply to what
        // the model's context leaves.
        EncodingResult reply = TOKENS.encode(userText, request.path("max_tokens").asInt(Integer.MAX_VALUE));

        ObjectNode result = MAPPER.createObjectNode()
                .put("id", "chatcmpl-" + (++completions))
                .put("object", "chat.completion")
                .put("created", System.currentTimeMillis() / 1000)
                .put("model", request.path("model").asText());
        ObjectNode choice = result.putArray("choices").addObject().put("index", 0);
        choice.putObject("message").put("role", "assistant").put("content", TOKENS.decode(reply.getTokens()));
        choice.put("finish_reason", reply.isTruncated() ? "length" : "stop");
        result.putObject("usage")
                .put("prompt_tokens", promptTokens)
                .put("completion_tokens", reply.getTokens().size())
                .put("total_tokens", promptTokens + reply.getTokens().size());

        byte[] body = MAPPER.writeValueAsBytes(result);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
