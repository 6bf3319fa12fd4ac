/*
 * Runs a Swing door-control window: pass buttons raise a people count and show the open-door icon,
 * and +/- buttons set the inside and outside temperatures. A counting thread wakes each second and
 * feeds the people count and the absolute temperature difference to a fuzzy inference engine. It
 * writes the engine's three outputs into the result fields and halves the count every eleven
 * seconds. A second thread watches the door state; when the door is open it counts down from the
 * first output, then shows the closed icon and sets the state back to closed. Both threads reach
 * the window through the static yo field, which the constructor sets last.
 */
package rai.main;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import rai.xfuccy.ControlDePuerta;
import rai.xfuccy.FuzzyInferenceEngine;

public class MainWindow {

	protected JFrame frame;
	protected JTextField TExt;
	protected JTextField TInt;
	protected JTextField Min;
	protected JTextField Pot;
	protected JTextField Leiz;
	protected JLabel PuertaIcono;
	/**
	 * Door state: set to Abierto by the pass buttons on the Swing thread, and set back to Cerrado
	 * by the door thread after its countdown.
	 */
	private enum Estado {
		Abierto, Cerrado
	}
	/**
	 * People count: raised by the pass buttons and halved by the counting thread; setGente keeps
	 * the on-screen label in step with it.
	 */
	protected int gente = 0;
	protected JLabel GentesLabel;
	protected String GentesLabelString = "0";
	/**
	 * Takes two crisp inputs, people then temperature difference, and returns at least three
	 * values, which the counting thread shows as Pot, Min and Leiz.
	 */
	protected FuzzyInferenceEngine FIE = new ControlDePuerta();
	/**
	 * Assigned only after initialize has built every component, and since it is volatile, a thread
	 * that reads it as non-null also sees those components.
	 */
	public static volatile MainWindow yo; // PA SACAR VALORES DE THREAD
	/**
	 * Volatile so that the door thread's polling sees the value a button press writes on the Swing
	 * thread.
	 */
	public volatile Estado Est = Estado.Cerrado; // VALORES INICIALES
	
	/**
	 * Launch the application.
	 */
	
	public static void main(String[] args) {
		// The window is built on the Swing thread while main goes on to start both threads, so
		// each thread must wait until yo is set.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MainWindow window = new MainWindow();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// Counting thread: samples inputs once per second and runs the fuzzy inference.
		Thread T = new Thread(new Runnable() { //INICIO DE THREADS DE PERSONAS
			@Override
			public void run() {
					// With con starting at 10, ticks 1 to 10 count it down to 0, and tick 11
					// halves the count and resets it, so halving happens every eleven seconds.
					int con = 10; // segundos que faltan hasta el siguiente recuento
					while(yo == null);
					while(true) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace(); //DORMIR UN SEGUNDO
						}
						// Both fields hold whole numbers because only the +/- buttons change them,
						// starting from "25"; parseInt relies on that. They are read on the Swing
						// thread, because setText empties a field for an instant while it runs there.
						final int[] Dif = new int[1];
						try {
							EventQueue.invokeAndWait(new Runnable() {
								public void run() {
									Dif[0] = Integer.parseInt(yo.getTInt().getText()) - Integer.parseInt(yo.TExt.getText()); //DIFERENCIA DE TEMPERATURAS
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Only the size of the gap matters, e.g. inside 22 and outside 25 give Dif
						// -3 and Diff 3.
						float Diff = (Dif[0] < 0) ? -Dif[0] : Dif[0]; // pa q no salga negativo...
						// Read before the halving is queued, so on a recount tick the engine still
						// gets the count from before halving.
						float gentesf = yo.getGente();
						System.out.println(yo.getGente());
						if(con == 0) {
							// Halved on the Swing thread, where the buttons add people, so that no
							// press is lost between reading the count and writing half of it.
							EventQueue.invokeLater(new Runnable() {
								public void run() {
									yo.setGente(yo.getGente()/2); // EN CADA RECUENTO SE REDUCE LA GENTE A LA MITAD
								}
							});
							con = 10;
						} else {
							con--;
						}
						
						System.out.println("Segundos desde recuento :" + con);
						System.out.println("Gentes en Minuto :" + gentesf + " Diferencia de Temperatura:  " + Diff);
						
						// The order must be people first, then temperature difference, as the
						// engine's inputs expect.
						double[] myCrispInputs = { gentesf, Diff };
						double[] result = yo.FIE.crispInference(myCrispInputs);
						// result[0] goes into Pot, and the door thread reads Pot as the number of
						// seconds before closing.
						yo.setPot(Double.toString(result[0]));
						yo.setMin(Double.toString(result[1]));
						yo.setLeiz(Double.toString(result[2]));
						System.out.println("Pot: "+result[0]+" Min: "+ result[1] + " Luck:"+result[2]);
						
						

					}
					
				
			}
		});
		T.start();
		
		// Door thread: turns an open state into a timed countdown that ends with the door closed.
		Thread T2 = new Thread(new Runnable() { //THREADS DE SEGUIMIENTO DE ESTADO DE PUERTA
			@Override
			public void run() {
				// Checks every millisecond until the window exists and has a state.
				while(yo == null || yo.getEst() == null) { // vemos si ya lo inicializó
					try {
						Thread.sleep(1);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				
				while(true) {
					if(yo.getEst() == Estado.Abierto) {
						String Vale = yo.getPot().getText();
						// setText can leave the field empty for an instant, so it is read again
						// until it holds a number.
						while(Vale.isEmpty())
							Vale = yo.getPot().getText();
						Double Dame =  Double.parseDouble(Vale);
						// Floored to whole seconds, e.g. 7.8 gives a countdown of 7 down to 1; a
						// value below 1 skips the loop and closes at once.
						int Dame2 = (int) Math.floor(Dame);
						System.out.println("Segundos cierre: " + Dame2);
						try {
							for(int i = Dame2; i > 0; i--) {
								// The door label doubles as the countdown display; its text is
								// cleared again before the closed icon is shown.
								yo.getLabel().setText(Integer.toString(i));
								Thread.sleep(1000);
								
							}
							yo.getLabel().setText("");
							yo.getLabel().setIcon(new ImageIcon(MainWindow.class.getResource("/iconos/Close.gif"))); //CERRAR PUERTA
							// Back to Cerrado, so the next press starts a fresh countdown from the
							// Pot value current at that moment.
							yo.setEst(Estado.Cerrado);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
				}
			}
		});
		T2.start();
		
	}

	/**
	 * Create the application.
	 */
	public MainWindow() {
		// initialize runs first so yo is never visible with unbuilt components.
		initialize();
		yo = this;
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setResizable(false);
		frame.setBounds(100, 100, 738, 616);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Null layout: every component is placed by its own setBounds, and the frame cannot be
		// resized, so those positions hold.
		frame.getContentPane().setLayout(null);

		JPanel panel_1 = new JPanel();
		panel_1.setBounds(410, 116, 243, 66);
		frame.getContentPane().add(panel_1);
		panel_1.setLayout(new BorderLayout(0, 0));

		JPanel panel_3 = new JPanel();
		panel_1.add(panel_3, BorderLayout.SOUTH);

		JButton button_2 = new JButton("+");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The field is not editable, so only these buttons change it and parseInt always
				// gets a whole number.
				TInt.setText(Integer.toString(Integer.parseInt(TInt.getText())+1));
			}
		});
		panel_3.add(button_2);

		TInt = new JTextField();
		TInt.setEditable(false);
		TInt.setHorizontalAlignment(SwingConstants.CENTER);
		TInt.setText("25");
		panel_3.add(TInt);
		TInt.setColumns(10);

		JButton button_3 = new JButton("-");
		button_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				TInt.setText(Integer.toString(Integer.parseInt(TInt.getText())-1));
			}
		});
		panel_3.add(button_3);

		JLabel lblTemperaturaInterna = new JLabel("Temperatura Interna Deseada");
		lblTemperaturaInterna.setHorizontalAlignment(SwingConstants.CENTER);
		panel_1.add(lblTemperaturaInterna, BorderLayout.CENTER);
		
		
		
		JButton btnPasar = new JButton("Pasar Persona");
		btnPasar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The field is raised first and then passed to setGente, which refreshes the
				// label.
				gente++;
				setGente(gente);
				PuertaIcono.setIcon(new ImageIcon(MainWindow.class.getResource("/iconos/Open.gif"))); //ABRIR PUERTA
				// The door thread notices this change on its next check and starts the countdown.
				Est = Estado.Abierto;
				
			}
		});
		btnPasar.setBounds(91, 227, 192, 63);
		frame.getContentPane().add(btnPasar);

		JPanel panel = new JPanel();
		panel.setBounds(64, 116, 237, 66);
		frame.getContentPane().add(panel);
		panel.setLayout(new BorderLayout(0, 0));

		JPanel panel_2 = new JPanel();
		panel.add(panel_2, BorderLayout.SOUTH);
		panel_2.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		JButton button = new JButton("+");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Same pattern as the inside field: a non-editable text field changed in steps of
				// one.
				TExt.setText(Integer.toString(Integer.parseInt(TExt.getText())+1));
			}
		});
		panel_2.add(button);

		TExt = new JTextField();
		TExt.setEditable(false);
		TExt.setHorizontalAlignment(SwingConstants.CENTER);
		TExt.setText("25");
		panel_2.add(TExt);
		TExt.setColumns(10);

		JButton button_1 = new JButton("-");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				TExt.setText(Integer.toString(Integer.parseInt(TExt.getText())-1));
			}
		});
		panel_2.add(button_1);

		JLabel lblTemperaturaExterna = new JLabel("Temperatura Externa");
		lblTemperaturaExterna.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(lblTemperaturaExterna, BorderLayout.CENTER);

		JLabel lblControlDePuerta = new JLabel("Control de Puerta");
		lblControlDePuerta.setFont(new Font("Tahoma", Font.PLAIN, 67));
		lblControlDePuerta.setBounds(91, 24, 543, 66);
		frame.getContentPane().add(lblControlDePuerta);
		
		JPanel panel_6 = new JPanel();
		panel_6.setBounds(410, 227, 243, 161);
		frame.getContentPane().add(panel_6);
		panel_6.setLayout(new BorderLayout(0, 0));
		
		JPanel panel_7 = new JPanel();
		panel_6.add(panel_7, BorderLayout.CENTER);
		panel_7.setLayout(null);
		
		JLabel lblMinimo = new JLabel("MINIMO");
		lblMinimo.setHorizontalAlignment(SwingConstants.CENTER);
		lblMinimo.setBounds(74, 0, 95, 25);
		panel_7.add(lblMinimo);
		
		Min = new JTextField();
		Min.setBounds(3, 24, 238, 20);
		Min.setHorizontalAlignment(SwingConstants.LEFT);
		Min.setEditable(false);
		// Starts at "0" so the field holds a number before the first inference tick.
		Min.setText("0");
		panel_7.add(Min);
		Min.setColumns(24);
		
		JLabel lblPotencia = new JLabel("PRODUCTO");
		lblPotencia.setHorizontalAlignment(SwingConstants.CENTER);
		lblPotencia.setBounds(74, 43, 95, 25);
		panel_7.add(lblPotencia);
		
		Pot = new JTextField();
		Pot.setBounds(3, 68, 238, 20);
		Pot.setHorizontalAlignment(SwingConstants.LEFT);
		Pot.setEditable(false);
		// Starts at "0" so that if the door opens before the first tick, the door thread parses 0
		// and closes at once.
		Pot.setText("0");
		panel_7.add(Pot);
		Pot.setColumns(29);
		
		JLabel lblLeiz = new JLabel("LUCKASIEWICZ");
		lblLeiz.setHorizontalAlignment(SwingConstants.CENTER);
		lblLeiz.setBounds(74, 90, 95, 25);
		panel_7.add(lblLeiz);
		
		Leiz = new JTextField();
		Leiz.setBounds(3, 112, 238, 20);
		Leiz.setHorizontalAlignment(SwingConstants.LEFT);
		Leiz.setEditable(false);
		Leiz.setText("0");
		panel_7.add(Leiz);
		Leiz.setColumns(29);
		
		JLabel lblResultados = new JLabel("RESULTADOS en Segundos");
		panel_6.add(lblResultados, BorderLayout.NORTH);
		lblResultados.setHorizontalAlignment(SwingConstants.CENTER);
		
		
				
		JButton btnPasarPersonas = new JButton("Pasar 5 Personas");
		btnPasarPersonas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Adds five at once; the door handling is the same as for a single person.
				gente+=5;
				setGente(gente);
				PuertaIcono.setIcon(new ImageIcon(MainWindow.class.getResource("/iconos/Open.gif")));
				Est = Estado.Abierto;
			}
		});
		btnPasarPersonas.setBounds(91, 313, 192, 75);
		frame.getContentPane().add(btnPasarPersonas);
		
		PuertaIcono = new JLabel("");
		PuertaIcono.setFont(new Font("Tahoma", Font.PLAIN, 38));
		PuertaIcono.setIcon(new ImageIcon(MainWindow.class.getResource("/iconos/Close.gif")));
		PuertaIcono.setBounds(411, 399, 286, 168);
		frame.getContentPane().add(PuertaIcono);
		
		// Starts at "0" to match the initial value of gente.
		GentesLabel = new JLabel(GentesLabelString);
		GentesLabel.setFont(new Font("Tahoma", Font.PLAIN, 38));
		GentesLabel.setBounds(91, 452, 192, 53);
		frame.getContentPane().add(GentesLabel);
		
		JLabel lblPromedioDePersonas = new JLabel("Promedio de Personas");
		lblPromedioDePersonas.setBounds(91, 427, 192, 14);
		frame.getContentPane().add(lblPromedioDePersonas);
	}

	
	
	//PA SACAR VALORES
	public JTextField getTExt() {
		return TExt;
	}

	public void setTExt(JTextField tExt) {
		TExt = tExt;
	}

	public JTextField getTInt() {
		return TInt;
	}

	public void setTInt(JTextField tInt) {
		TInt = tInt;
	}

	public int getGente() {
		return gente;
	}

	/**
	 * The only setter that changes both the count and its label; the buttons and the periodic
	 * halving both go through it on the Swing thread.
	 */
	public void setGente(int gente) {
		this.gente = gente;
		GentesLabelString = Integer.toString(this.gente);
		GentesLabel.setText(GentesLabelString);
	}

	public void setMin(String min) {
		Min.setText(min);
	}

	public void setPot(String pot) {
		Pot.setText(pot);
	}

	public void setLeiz(String leiz) {
		Leiz.setText(leiz);
	}

	public JTextField getPot() {
		return Pot;
	}

	/**
	 * Returns the door icon label, which the door thread uses for both the countdown text and the
	 * icon.
	 */
	public JLabel getLabel() {
		return PuertaIcono;
	}

	public Estado getEst() {
		return Est;
	}

	public void setEst(Estado est) {
		Est = est;
	}
	
}
