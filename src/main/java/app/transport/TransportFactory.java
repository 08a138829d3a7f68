/*
 * Factory contract that builds a Transport from a backend name, an Encoding and a raw Transformer.
 */
package app.transport;

import app.delivery.Transport;

public interface TransportFactory {
    Transport create(String backendName, Encoding encoding, Transformer transformer);
}
