package rai.main;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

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

	/** Pulsa el "+" o el "-" que rodean al campo hasta que muestre el valor. */
	static void ajustar(JTextField campo, int valor) throws Exception {
		int actual;
		while ((actual = Integer.parseInt(campo.getText())) != valor)
			pulsar(boton(campo.getParent(), actual < valor ? "+" : "-"));
	}

	static void esperar(String que, BooleanSupplier hecho, long ms) throws InterruptedException {
		long fin = System.currentTimeMillis() + ms;
		while (!hecho.getAsBoolean()) {
			if (System.currentTimeMillis() > fin)
				fail("no llegó en " + ms + " ms: " + que);
			Thread.sleep(20);
		}
	}

	/** Los tiempos que el motor da para estas entradas, en el orden Pot, Min, Leiz. */
	static double[] tiempos(int gente, int hueco) {
		return new ControlDePuerta().crispInference(new double[] { gente, hueco });
	}

	static boolean muestra(double[] t, JTextField pot, JTextField min, JTextField leiz) {
		return pot.getText().equals(Double.toString(t[0])) && min.getText().equals(Double.toString(t[1]))
				&& leiz.getText().equals(Double.toString(t[2]));
	}

	static String icono(JLabel puerta) {
		String ruta = ((ImageIcon) puerta.getIcon()).getDescription();
		return ruta.substring(ruta.lastIndexOf('/') + 1);
	}
}
