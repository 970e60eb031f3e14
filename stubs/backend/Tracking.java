// Stand-in for the app's backend: the MQTT broker that carries the drivers' positions, an
// in-process Moquette broker (io.moquette:moquette-broker) on a free loopback port. Sign-in takes
// only the user names and passwords that the tracking answer handed out. Account starts it when a
// tracking address is first asked for and publishes each driver's position ("lat,lng") to it.
package backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

final class Tracking implements Account.Broker {

    private final Server broker = new Server();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    Tracking() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "0");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("netty.epoll", "false");
        broker.startServer(new MemoryConfig(p), null, null,
                (clientId, user, password) -> user != null && password != null
                        && new String(password, StandardCharsets.UTF_8).equals(passwords.get(user)), null);
    }

    @Override
    public String uri() {
        return "tcp://127.0.0.1:" + broker.getPort();
    }

    @Override
    public void allow(String user, String password) {
        passwords.put(user, password);
    }

    /** Retained, so a subscriber gets the latest position at once. */
    @Override
    public void publish(String topic, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(true).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "backend");
    }

    @Override
    public void stop() {
        broker.stopServer();
    }
}
