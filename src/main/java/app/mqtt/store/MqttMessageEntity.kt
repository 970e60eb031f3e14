/*
 * Holds one stored MQTT message: the Paho message plus its id, owning client handle, topic, QoS,
 * retained and duplicate flags, and timestamp.
 */
package app.mqtt.store

import app.mqtt.client.service.MqttQos
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * A singe MQTT message
 */
data class MqttMessageEntity(
  val messageId: String,
  var clientHandle: String,
  var topic: String,
  var mqttMessage: MqttMessage,
  val qos: MqttQos,
  val retained: Boolean,
  val duplicate: Boolean,
  val timestamp: Long
) {
  /**
   * Lists every field; mqttMessage renders through its own toString.
   */
  override fun toString(): String =
    "MqMessageEntity(messageId=$messageId, clientHandle=$clientHandle, topic=$topic, mqttMessage=$mqttMessage, qos=$qos, retained=$retained, duplicate=$duplicate, timestamp=$timestamp)"
}
