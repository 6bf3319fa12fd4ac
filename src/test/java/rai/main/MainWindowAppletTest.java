/*
 * Starts the applet through init and uses it as a user would: it waits for the frame, raises the
 * outside temperature, checks the three shown times against the fuzzy engine and passes one
 * person.
 */
package rai.main;

import static org.junit.Assert.assertEquals;
import static rai.main.Ventana.ajustar;
import static rai.main.Ventana.boton;
import static rai.main.Ventana.esperar;
import static rai.main.Ventana.icono;
import static rai.main.Ventana.muestra;
import static rai.main.Ventana.pulsar;
import static rai.main.Ventana.tiempos;
import static rai.main.Ventana.trasLeer;

import javax.swing.JFrame;

import org.junit.Test;

public class MainWindowAppletTest {

	@Test
	public void initAbreLaVentanaConSusDosHilos() throws Exception {
		new MainWindowApplet().init();
		esperar("la ventana", () -> MainWindowApplet.yo.frame.isVisible(), 5000);
		MainWindowApplet v = MainWindowApplet.yo;
		assertEquals(JFrame.EXIT_ON_CLOSE, v.frame.getDefaultCloseOperation());
		trasLeer(v.Pot, () -> ajustar(v.TExt, 50));
		esperar("resultados", () -> muestra(tiempos(v.getGente(), 25), v.Pot, v.Min, v.Leiz), 3000);
		pulsar(boton(v.frame, "Pasar Persona"));
		// A gap of 25 gives a Pot time under one second, so after one person passes the door must
		// read closed again within 900 ms.
		esperar("el cierre", () -> "Cerrado".equals(String.valueOf(v.getEst()))
				&& icono(v.PuertaIcono).equals("Close.gif"), 900);
	}
}
