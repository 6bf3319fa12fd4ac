package rai.main;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import rai.xfuccy.ControlDePuerta;

/**
 * Lo que un usuario hace con la ventana: pulsar botones y esperar a ver un cambio.
 */
class Ventana {

	static void pulsar(AbstractButton boton) throws Exception {
		SwingUtilities.invokeAndWait(boton::doClick);
	}

	static JButton boton(Container donde, String texto) {
		for (Component c : donde.getComponents()) {
			// Depth-first search; the first match wins, and null comes back when no button has
			// that text.
			if (c instanceof JButton && texto.equals(((JButton) c).getText()))
				return (JButton) c;
			if (c instanceof Container) {
				JButton b = boton((Container) c, texto);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/**
	 * Ejecuta la acción en el hilo de Swing justo después de que el primer hilo escriba Pot, así
	 * la escritura siguiente ya refleja la acción.
	 */
	static void trasLeer(JTextField pot, Runnable accion) throws Exception {
		// Only inserts count down; setText on a field removes the old text before inserting the
		// new, so the removal is ignored.
		CountDownLatch escrito = new CountDownLatch(1);
		DocumentListener oyente = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				escrito.countDown();
			}

			public void removeUpdate(DocumentEvent e) {
			}

			public void changedUpdate(DocumentEvent e) {
			}
		};
		pot.getDocument().addDocumentListener(oyente);
		boolean aTiempo = escrito.await(3, TimeUnit.SECONDS);
		// Removed whether or not it fired, so later writes to Pot leave the latch alone.
		pot.getDocument().removeDocumentListener(oyente);
		if (!aTiempo)
			fail("el primer hilo no escribe Pot");
		// Queued after the write, so the action lands between this reading and the next.
		SwingUtilities.invokeAndWait(accion);
	}

	/** Pulsa el "+" o el "-" que rodean al campo hasta que muestre el valor; va dentro de trasLeer. */
	static void ajustar(JTextField campo, int valor) {
		int actual;
		// Each click moves the value by one; if the field never reaches valor this keeps looping.
		while ((actual = Integer.parseInt(campo.getText())) != valor)
			boton(campo.getParent(), actual < valor ? "+" : "-").doClick(0);
	}

	static void esperar(String que, BooleanSupplier hecho, long ms) throws InterruptedException {
		long fin = System.currentTimeMillis() + ms;
		while (!hecho.getAsBoolean()) {
			if (System.currentTimeMillis() > fin)
				fail("no llegó en " + ms + " ms: " + que);
			// Polls every 20 ms, reading the condition off the Swing thread.
			Thread.sleep(20);
		}
	}

	/** Los tiempos que el motor da para estas entradas, en el orden Pot, Min, Leiz. */
	static double[] tiempos(int gente, int hueco) {
		// Inputs go people first, then the temperature gap.
		return new ControlDePuerta().crispInference(new double[] { gente, hueco });
	}

	static boolean muestra(double[] t, JTextField pot, JTextField min, JTextField leiz) {
		// Compared as Double.toString text, so the window must show the exact doubles, not rounded
		// ones.
		return pot.getText().equals(Double.toString(t[0])) && min.getText().equals(Double.toString(t[1]))
				&& leiz.getText().equals(Double.toString(t[2]));
	}

	static String icono(JLabel puerta) {
		String ruta = ((ImageIcon) puerta.getIcon()).getDescription();
		// Keeps the file name after the last '/', for example ".../Open.gif" gives "Open.gif".
		return ruta.substring(ruta.lastIndexOf('/') + 1);
	}
}
