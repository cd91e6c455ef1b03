/*
 * Tests BroadcastModule's UDP discovery end to end. Each test fetches the module through the app's
 * host and starts it on a background thread. It then sends an announcement to loopback port 4445
 * until the promise completes and inspects the JSON text it got. The cases are a full announcement
 * whose fields and sender address must appear, an unreadable one that must give result false on a
 * single line, and a sender that repeats only every 12 seconds.
 */
package com.briverix.Broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class BroadcastModuleTest {

    /** Calls the module as the app registers it, sending the announcement to the loopback address every interval ms until it resolves. */
    private String capture(String announcement, long interval) throws Exception {
        BroadcastModule module = (BroadcastModule) ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getNativeModules().get("BroadcastModule");
        CompletableFuture<Object> result = new CompletableFuture<>();
        // Runs on its own thread so the sending loop below can go on meanwhile. result::complete
        // acts as the promise's resolve.
        new Thread(() -> module.capturarPacoteBroadcast(result::complete)).start();
        // ISO-8859-1 turns each char of the announcement into exactly one byte.
        byte[] data = announcement.getBytes(StandardCharsets.ISO_8859_1);
        try (DatagramSocket sender = new DatagramSocket()) {
            // Keeps resending, so packets sent before the module starts listening do no harm.
            // Try-with-resources closes the sender once the loop ends.
            while (!result.isDone()) {
                sender.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 4445));
                Thread.sleep(interval);
            }
        }
        // Throws ClassCastException if the module resolves with anything but a String.
        return (String) result.get();
    }

    @Test
    public void twoAnnouncementsResolveWithTheServerAndEachField() throws Exception {
        String json = capture("{\"d\":\"LAN\",\"p\":\"8080\",\"v\":\"2.8.0\",\"dh\":\"12/12/2026 10:00:00\",\"ti\":\"CAIXA1\"}", 100);
        assertTrue(json, json.contains("\"result\":\"true\""));
        for (String field : new String[] {"\"ip\":\"127.0.0.1\"", "\"d\":\"LAN\"", "\"p\":\"8080\"", "\"v\":\"2.8.0\"",
                "\"dh\":\"12/12/2026 10:00:00\"", "\"ti\":\"CAIXA1\""}) {
            assertTrue(json, json.contains(field));
        }
    }

    @Test
    public void anUnreadableAnnouncementResolvesFalse() throws Exception {
        String json = capture("{\"d\"}", 100);
        assertTrue(json, json.contains("\"result\":\"false\""));
        // The failure JSON must contain no newline.
        assertFalse(json, json.contains("\n"));
    }

    @Test
    public void oneServerAnnouncingLessOftenThanTheTimeoutIsFound() throws Exception {
        // Each pass sends and then sleeps 12000 ms. After the module resolves, the loop can wait
        // up to 12 s before it sees isDone, so this test takes at least that long.
        String json = capture("{\"d\":\"LAN\",\"p\":\"8080\"}", 12000);
        assertTrue(json, json.contains("\"result\":\"true\""));
        assertTrue(json, json.contains("\"p\":\"8080\""));
    }
}
